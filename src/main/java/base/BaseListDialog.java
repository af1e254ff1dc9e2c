/*
 * Builds a list dialog in populate: it sets the layout, binds the title, list, footer and hint
 * views, and wires the OK, cancel and hint taps to confirm and reset, which here only dismiss.
 */
package base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.preferences.DataRepository;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.WordModels;

import smarters.max.tv.R;

/**
 * A titled list in a dialog. The footer (OK, cancel) serves the multi-select lists; single-choice
 * lists hide it, and where there is no remote a tap on the hint confirms the checked row.
 */
public class BaseListDialog extends BaseDialog {
    public Context context;
    public DataRepository repository;
    public WordModels words;
    public TextView titleView;
    public LiveVerticalGridView listView;
    public View footerView, tvHintView;
    public int selected;

    public BaseListDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void populate() {
        setContentView(R.layout.dlg_list);
        // The transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each dialog gets a new repository, which reads the same preferences file.
        repository = new DataRepository(context);
        words = repository.getWords();
        titleView = findViewById(R.id.txt_title);
        listView = findViewById(R.id.list);
        footerView = findViewById(R.id.footer);
        tvHintView = findViewById(R.id.txt_hint);
        // The hint and OK do the same thing, so a touch on the hint confirms just as the OK button
        // does.
        tvHintView.setOnClickListener(v -> confirm());
        findViewById(R.id.btn_ok).setOnClickListener(v -> confirm());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> reset());
    }

    public void initList() {
        // listView is bound in populate, so this must run after it.
        listView.setLoop(false);
    }

    public void confirm() {
        dismiss();
    }

    public void reset() {
        dismiss();
    }

    /**
     * An empty hook for subclasses.
     */
    public void applySelection() {
    }
}
