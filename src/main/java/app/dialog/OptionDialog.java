/*
 * Settings picker that shows one of four option lists, chosen by the type given to the
 * constructor: 0 automatic update interval, 1 external player, 2 language, and any other value
 * time format. populate builds the list and its starting selection from shared preferences and
 * wires it to an ActionDispatcher with a code for each type. confirm writes the current selection
 * back to the matching preference and dismisses. The stored value is always a list index, so the
 * item order in populate and the meaning of each saved number must stay in step.
 */
package app.dialog;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;

import app.adapters.MultiViewAdapter;
import base.BaseListDialog;
import app.preferences.DataRepository;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.LanguageModel;
import flix.pro.player.models.WordModels;
import app.image.AppUtils;
import app.listeners.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class OptionDialog extends BaseListDialog {
    public MultiViewAdapter adapter;

    /**
     * Fixed at construction and read by both populate and confirm, so the two always deal with the
     * same option list.
     */
    public final int type;

    public ArrayList items;

    public OptionDialog(Context context, int kind) {
        super(context);
        this.type = kind;
        // populate runs from the constructor only after type is assigned, because its switch
        // depends on it.
        populate();
    }

    @Override
    public final void populate() {
        int id = this.type;
        Context context;
        final ActionDispatcher actionDispatcher;
        DataRepository dataRepository;
        WordModels wordModels;
        switch (id) {
            case 0: {
                super.populate();
                // Titles come from the base dialog's words, while item labels come from the
                // repository's strings.
                this.titleView.setText(words.getAutomatic());
                wordModels = this.repository.getStrings();
                this.items = new ArrayList();
                this.items.add(wordModels.getAuto_update_everytime());
                this.items.add(wordModels.getAuto_update_everyday());
                this.items.add(wordModels.getAuto_update_2day());
                // The default index 1 selects the second entry, the daily interval.
                int automaticPos = 1;
                // A value stored under another type makes getInt throw, which keeps the default.
                try {
                    automaticPos = this.repository.prefs.getInt("automatic_pos", 1);
                } catch (Exception e) {
                }
                this.selected = automaticPos;
                context = getContext();
                ArrayList items = this.items;
                int refreshRatePos = 1;
                try {
                    refreshRatePos = this.repository.prefs.getInt("automatic_pos", 1);
                } catch (Exception e) {
                }
                actionDispatcher = new ActionDispatcher(this, 5);
                adapter = new MultiViewAdapter(context, items, refreshRatePos, actionDispatcher);
                this.listView.setAdapter(adapter);
                this.listView.setSelectedPosition(this.selected);
                this.footerView.setVisibility(View.GONE);
                if (AppUtils.isTelevision(getContext())) {
                    this.tvHintView.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                super.populate();
                initList();
                this.titleView.setText(words.getExternal_player());
                dataRepository = new DataRepository(getContext());
                wordModels = dataRepository.getStrings();
                this.items = new ArrayList();
                this.items.add(wordModels.getString_default());
                this.items.add(wordModels.getVlc_player());
                this.items.add(wordModels.getMx_player());
                // The external player defaults to index 0, the default-player entry.
                int externalPlayerPos = 0;
                try {
                    externalPlayerPos = this.repository.prefs.getInt("external_player", 0);
                } catch (Exception e) {
                }
                this.selected = externalPlayerPos;
                context = getContext();
                ArrayList items = this.items;
                int externalPlayer = this.selected;
                actionDispatcher = new ActionDispatcher(this, 7);
                adapter = new MultiViewAdapter(context, items, externalPlayer, actionDispatcher);
                this.listView.setAdapter(adapter);
                this.listView.setSelectedPosition(this.selected);
                this.footerView.setVisibility(View.GONE);
                if (AppUtils.isTelevision(getContext())) {
                    this.tvHintView.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                super.populate();
                initList();
                this.titleView.setText(words.getChange_language());
                dataRepository = new DataRepository(getContext());
                ArrayList languageNames = new ArrayList();
                List languageList = dataRepository.getLanguages();
                // Labels are added in list order, so index i here must match index i of the
                // repository list used for the search below and in confirm.
                for (int i = 0; i < languageList.size(); i++) {
                    languageNames.add(((LanguageModel) languageList.get(i)).getName());
                }
                this.items = languageNames;
                int position = 0;
                String currentLanguageCode = this.repository.prefs.getString("current_language_code", "en");
                List languages = this.repository.getLanguages();
                int selectedLanguagePos = 0;
                // Scans every language for the stored code; with no match the first language stays
                // selected, and if a code appears twice the last match wins.
                while (position < languages.size()) {
                    if (((LanguageModel) languages.get(position)).getCode().equals(currentLanguageCode)) {
                        selectedLanguagePos = position;
                    }
                    position++;
                }
                selected = selectedLanguagePos;
                context = getContext();
                ArrayList items = this.items;
                int pos = this.selected;
                actionDispatcher = new ActionDispatcher(this, 8);
                adapter = new MultiViewAdapter(context, items, pos, actionDispatcher);
                this.listView.setAdapter(adapter);
                this.listView.setSelectedPosition(this.selected);
                this.footerView.setVisibility(View.GONE);
                if (AppUtils.isTelevision(getContext())) {
                    this.tvHintView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                super.populate();
                this.titleView.setText(words.getTime_format());
                wordModels = this.repository.getStrings();
                this.items = new ArrayList();
                this.items.add(wordModels.get_12_hour_format());
                this.items.add(wordModels.get_24_hour_format());
                // The default 1 means the 24-hour format, following the mapping in confirm.
                int timeFormatPos = 1;
                try {
                    timeFormatPos = this.repository.prefs.getInt("current_time_format", 1);
                } catch (Exception e) {
                }
                this.selected = timeFormatPos;
                context = getContext();
                ArrayList items = this.items;
                int timeFormat = this.selected;
                actionDispatcher = new ActionDispatcher(this, 13);
                adapter = new MultiViewAdapter(context, items, timeFormat, actionDispatcher);
                this.listView.setAdapter(adapter);
                this.listView.setSelectedPosition(this.selected);
                this.footerView.setVisibility(View.GONE);
                if (AppUtils.isTelevision(getContext())) {
                    this.tvHintView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public final void confirm() {
        int pos = 0;
        switch (type) {
            case 0:
                // saveInt stores the selected index under automatic_pos.
                this.repository.saveInt(this.selected, "automatic_pos");
                dismiss();
                break;
            case 1:
                // Written through the editor directly; apply saves in the background.
                SharedPreferences.Editor editor = this.repository.prefs.edit();
                editor.putInt("external_player", this.selected);
                editor.apply();
                dismiss();
                break;
            case 2:
                int selected = this.selected;
                DataRepository dataRepository = this.repository;
                // The index is mapped back to a code through getLanguages, which relies on the
                // same order as when the list was built.
                String languageCode = ((LanguageModel) dataRepository.getLanguages().get(selected)).getCode();
                this.repository.saveString("current_language_code", languageCode);
                SharedPreferences.Editor edit = this.repository.prefs.edit();
                // The stored language model entry is removed so that no model for the old language
                // stays next to the new code.
                edit.remove("current_language_model");
                edit.apply();
                edit.commit();
                dismiss();
                break;
            default:
                pos = this.selected;
                DataRepository timeRepository = this.repository;
                // Index 0 picks the 12-hour pattern, so 14:30 shows as 02:30 PM; any other index
                // picks "HH:mm", which shows 14:30. The static field changes the running app at
                // once, and the saved index keeps the choice in preferences.
                XtreamPlayerAPP.timeFormat = pos == 0 ? "hh:mm a" : "HH:mm";
                timeRepository.saveInt(pos, "current_time_format");
                this.dismiss();
                break;
        }
    }
}
