/*
 * Shows a full-screen dialog of actions for one saved playlist: its name and URL, and buttons to
 * connect, edit or delete, with labels taken from the word models in DataRepository. The close
 * icon and each button get a PlayListDialogClickListener with its own index, and that listener
 * carries out the action. The playlist field must be set before the view is built, since
 * onCreateView() reads it without checks.
 */
package app.player.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.preferences.DataRepository;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.WordModels;
import app.listeners.PlayListItem;
import smarters.max.tv.R;

public class PlaylistActionFragment extends androidx.fragment.app.DialogFragment {
    public AppInfoModel.UrlModel playlist;
    public View rootView;
    public TextView urlText;
    public AppCompatButton connectButton, editButton, deleteButton;
    public PlayListItem actionHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataRepository dataRepository = new DataRepository(getContext());
        WordModels wordModels = dataRepository.getWordModels();
        rootView = inflater.inflate(R.layout.fragment_playlist_action, container);
        TextView playlistName = rootView.findViewById(R.id.txt_title);

        playlistName.setText(playlist.getName() + " | ");

        urlText = rootView.findViewById(R.id.txt_url);
        urlText.setText(playlist.getUrl());

        ImageView closeButton = rootView.findViewById(R.id.btn_close);
        // Indices 0 to 3 map to close, connect, edit and delete, in that order.
        closeButton.setOnClickListener(new PlayListDialogClickListener(this, 0));
        connectButton = rootView.findViewById(R.id.btn_connect);
        connectButton.setText(wordModels.getConnect());
        connectButton.setOnClickListener(new PlayListDialogClickListener(this, 1));
        // Focus starts on Connect, so the first remote confirm press connects.
        connectButton.requestFocus();
        editButton = rootView.findViewById(R.id.btn_edit);
        editButton.setText(wordModels.getEdit());
        editButton.setOnClickListener(new PlayListDialogClickListener(this, 2));
        deleteButton = rootView.findViewById(R.id.btn_delete);
        deleteButton.setText(wordModels.getStr_delete());
        deleteButton.setOnClickListener(new PlayListDialogClickListener(this, 3));
        // For a protected playlist only the title, the close icon and Connect stay visible; the
        // URL and the edit and delete buttons are hidden.
        if (playlist.getIsProtect()) {
            urlText.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {}
}
