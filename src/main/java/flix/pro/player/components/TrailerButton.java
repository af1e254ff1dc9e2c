/*
 * Focusable, clickable button whose label is the trailer word from the WordModels that a
 * DataRepository returns. The repository is created for each instance in the constructor, and only
 * its word models are kept. The label is set once and is not refreshed afterwards.
 */
package flix.pro.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.preferences.DataRepository;

import flix.pro.player.models.WordModels;

import smarters.max.tv.R;

public class TrailerButton extends ConstraintLayout {

    public final WordModels wordModels;

    public TrailerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.button_trailer, this, true);

        DataRepository dataRepository = new DataRepository(context);
        wordModels = dataRepository.getWordModels();

        ((TextView) findViewById(R.id.name)).setText(wordModels.getTrailer());

        setBackgroundResource(R.drawable.button_secondary_bg);
        setFocusable(true);
        setClickable(true);
    }

}
