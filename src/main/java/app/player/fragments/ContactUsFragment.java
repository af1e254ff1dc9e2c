/*
 * Shows a frameless, full-screen contact dialog whose links, contact ids and labels come from a
 * DataRepository created in onCreateView. For each of the four contact channels it loads a QR
 * image from AppUtils.getQrCodeUrl applied to that channel's contact link, and shows the channel's
 * contact id as text. getContactLinkForButton maps a button id to a link; both the QR loading and
 * onClick use it, and onClick opens the link with an ACTION_VIEW intent. On a television device
 * the four buttons are hidden while the QR images and ids stay, and the close icon dismisses the
 * dialog.
 */
package app.player.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import app.preferences.DataRepository;
import app.image.AppUtils;
import app.image.ImageRequestManager;

import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;

import smarters.max.tv.R;

public class ContactUsFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Filled in onCreateView; all four buttons share this fragment as click listener, so onClick
     * tells them apart by view id.
     */
    public AppCompatButton whatsappButton, telegramButton, viberButton, emailButton;
    public ImageView qrWhatsapp, qrTelegram, qrEmail, qrViber;

    /**
     * All three are set in onCreateView before any view is bound, and getContactLinkForButton
     * reads appInfo, so it cannot be used before the view is created.
     */
    public DataRepository repository;
    public WordModels words;
    public AppInfoModel appInfo;

    /**
     * Every id other than the telegram, email and viber buttons falls through to the whatsapp
     * link, so an unrecognised id still gets a link back.
     */
    public String getContactLinkForButton(int id) {
        if (id == R.id.btn_telegram) {
            return appInfo.getTelegramInfo().getContact_link();
        } else if (id == R.id.btn_email) {
            return appInfo.getEmailInfo().getContact_link();
        } else if (id == R.id.btn_viber) {
            return appInfo.getViberInfo().getContact_link();
        }
        // default - btn_whatsapp
        return appInfo.getWhatsappInfo().getContact_link();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog exists; no frame plus a translucent
        // full-screen theme draws the layout over the whole screen without a title.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactus, container);

        // A new repository is built on each view creation, so the texts and links show what it
        // holds at that moment.
        repository = new DataRepository(getContext());
        words = repository.getWordModels();
        appInfo = repository.getAppInfo();

        ImageView closeButton = view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        // Each QR image is built from the same link the matching button opens, so scanning the
        // code and tapping the button lead to one address.
        qrWhatsapp = view.findViewById(R.id.qr_code_whatsapp);
        ((ImageRequestManager) Glide.with(this))
                .loadUrl(AppUtils.getQrCodeUrl(getContactLinkForButton(R.id.btn_whatsapp)))
                .into(qrWhatsapp);
        qrViber = view.findViewById(R.id.qr_code_viber);
        ((ImageRequestManager) Glide.with(this))
                .loadUrl(AppUtils.getQrCodeUrl(getContactLinkForButton(R.id.btn_viber)))
                .into(qrViber);
        qrTelegram = view.findViewById(R.id.qr_code_telegram);
        ((ImageRequestManager) Glide.with(this))
                .loadUrl(AppUtils.getQrCodeUrl(getContactLinkForButton(R.id.btn_telegram)))
                .into(qrTelegram);
        qrEmail = view.findViewById(R.id.qr_code_email);
        ((ImageRequestManager) Glide.with(this))
                .loadUrl(AppUtils.getQrCodeUrl(getContactLinkForButton(R.id.btn_email)))
                .into(qrEmail);


        TextView whatsappText = view.findViewById(R.id.str_whatsapp);
        whatsappText.setText(appInfo.getWhatsappInfo().getContact_id());
        TextView viberText = view.findViewById(R.id.str_viber);
        viberText.setText(appInfo.getViberInfo().getContact_id());
        TextView telegramText = view.findViewById(R.id.str_telegram);
        telegramText.setText(appInfo.getTelegramInfo().getContact_id());
        TextView emailText = view.findViewById(R.id.str_email);
        emailText.setText(appInfo.getEmailInfo().getContact_id());

        TextView titleText = view.findViewById(R.id.txt_title);
        titleText.setText(words.getContact_us());
        // str_mac_address gets the localized label and txt_mac_address the device value from
        // appInfo.
        TextView macText = view.findViewById(R.id.str_mac_address);
        macText.setText(words.getMac_address());
        TextView macAddressText = view.findViewById(R.id.txt_mac_address);
        macAddressText.setText(appInfo.getMacAddress());

        whatsappButton = view.findViewById(R.id.btn_whatsapp);
        whatsappButton.setOnClickListener(this);
        telegramButton = view.findViewById(R.id.btn_telegram);
        telegramButton.setOnClickListener(this);
        viberButton = view.findViewById(R.id.btn_viber);
        viberButton.setOnClickListener(this);
        emailButton = view.findViewById(R.id.btn_email);
        emailButton.setOnClickListener(this);

        // GONE takes the buttons out of the layout, but their click listeners stay attached.
        if (AppUtils.isTelevision(getContext())) {
            whatsappButton.setVisibility(View.GONE);
            viberButton.setVisibility(View.GONE);
            telegramButton.setVisibility(View.GONE);
            emailButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The close id is checked first because getContactLinkForButton would otherwise map it to
        // the whatsapp link.
        if (v.getId() == R.id.btn_close) {
            dismiss();
            return;
        }

        int id = v.getId();
        // Example: tapping btn_telegram parses the telegram contact link into a Uri and asks the
        // system for an app that handles ACTION_VIEW on it; if starting the activity throws, for
        // instance when no app handles the link, the exception is caught and the tap has no
        // effect.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getContactLinkForButton(id)));
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
        }
    }
}
