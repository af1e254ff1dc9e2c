/*
 * Builds the blocking activation dialog from the stored app info and translated words, and starts
 * the subscription purchase as a child fragment beside it. Either button first closes the dialog,
 * then hands the clicked view's id to the TaskDispatcher, which chooses between reloading and
 * exiting.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dispatch.TaskDispatcher;
import app.player.fragments.SubscriptionFragment;
import app.preferences.DataRepository;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;
import smarters.max.tv.R;

/**
 * Shown while the device is not paid: its MAC address and device key for activation on the
 * website; reload re-sends the registration, exit closes the app (callback, TaskDispatcher kind 12).
 */
public class ActivationFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Must be set before any button is clicked, because onClick calls it without a null check.
     */
    public TaskDispatcher callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation, container, false);
        DataRepository repository = new DataRepository(requireContext());
        AppInfoModel appInfo = repository.getAppInfo();
        ((TextView) view.findViewById(R.id.txt_mac_address)).setText(appInfo.getMacAddress());
        ((TextView) view.findViewById(R.id.txt_device_key)).setText(appInfo.getDevice_key());
        WordModels words = repository.getWords();
        // With no stored words, the two labels keep the text from the layout.
        if (words != null) {
            ((TextView) view.findViewById(R.id.str_mac_address)).setText(words.getMac_address());
            ((TextView) view.findViewById(R.id.str_device_key)).setText(words.getDevice_key());
        }
        view.findViewById(R.id.btn_reload).setOnClickListener(this);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
        // Back and outside taps can't close the dialog, so the only ways out are the two buttons.
        setCancelable(false);
        // After recreation, the child fragment manager restores the subscription fragment itself,
        // so adding it again would make a second one.
        if (savedInstanceState == null) {
            // the subscription purchase runs while the activation screen shows
            getChildFragmentManager().beginTransaction().add(new SubscriptionFragment(), "subscription").commit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs, so a reload or exit starts with the dialog
        // already gone.
        dismiss();
        callback.onButtonClick(v.getId());
    }
}
