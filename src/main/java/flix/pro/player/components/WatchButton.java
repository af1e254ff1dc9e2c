/*
 * Play or resume button with a label and a resume progress bar. It starts with the play word from
 * the repository's WordModels. setPositionModel switches to the resume word plus the recent
 * episode name and shows progress, while setName sets a plain label and hides the bar.
 */
package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.preferences.DataRepository;

import flix.pro.player.models.SeriesPositionModel;
import flix.pro.player.models.WordModels;

import smarters.max.tv.R;

public class WatchButton extends ConstraintLayout {

    public final ProgressBar progressBar;
    public final TextView nameView;
    public final WordModels wordModels;

    public WatchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_watch, this, true);

        DataRepository dataRepository = new DataRepository(context);
        wordModels = dataRepository.getWordModels();

        nameView = findViewById(R.id.name);
        nameView.setText(wordModels.getPlay());

        progressBar = findViewById(R.id.resume_progress_bar);

        setBackgroundResource(R.drawable.button_secondary_bg);
        setFocusable(true);
        setClickable(true);
    }

    public void setName(String name) {
        nameView.setText(name);
        // Hiding the bar keeps a plain label from showing progress left over from an earlier
        // setPositionModel call.
        progressBar.setVisibility(GONE);
    }

    public void setPositionModel(SeriesPositionModel positionModel) {
        // A null model changes nothing, so the previous label and bar stay as they were.
        if (positionModel != null) {
            // For example, a resume word "Resume" and an episode "S1 E2" give the label "Resume-S1
            // E2".
            nameView.setText(wordModels.getResume() + "-" + positionModel.getRecentEpisodeName());
            // ProgressBar clamps values outside its range, so a progress above the layout's
            // maximum shows as full.
            progressBar.setProgress(positionModel.getPro());
            progressBar.setVisibility(VISIBLE);
        }
    }
}
