/*
 * Routes list callbacks to many different screens. Each ActionDispatcher holds a target (an
 * activity, dialog or fragment) and an int kind, and dispatch casts the target to the class that
 * kind expects before acting on it. The three arguments are an item model or string, its position
 * as an Integer, and a Boolean that, where it is read, separates a confirmed selection from a
 * focus change. Kinds 0 to 4 act on activities: they fill detail views, load channels, route home
 * menu entries or open settings dialogs. Kinds 5 to 16 and the default act on dialogs and
 * fragments, and every branch returns null.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import app.adapters.MultiViewAdapter;

import app.api.ApiClient;
import app.api.ServiceHost;
import app.callbacks.ApiCallback;

import app.callbacks.SelectionCallback;

import app.preferences.DataRepository;

import app.dialog.AccountDialog;
import app.dialog.BufferSizeDialog;
import app.dialog.ClearListDialog;
import app.dialog.ConfirmationDialog;
import app.dialog.DialogButtonListener;
import app.dialog.HideCategoryDialog;
import app.dialog.ListChoiceDialog;
import app.dialog.GeneralSettingsDialog;
import app.dialog.LiveSettingsDialog;
import app.dialog.OptionDialog;
import app.dialog.ParentalControlDialog;
import app.dialog.PinDialog;
import app.dialog.SortDialog;
import app.dialog.SubtitleSettingsDialog;
import app.dialog.UpdateClickListener;

import app.adapter.CallbackDispatcher;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.activities.CatchUpActivity;
import flix.pro.player.activities.HomeActivity;
import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MenuModel;
import flix.pro.player.models.SettingItemModel;
import flix.pro.player.models.WordModels;

import app.player.fragments.ContactUsFragment;
import app.player.fragments.SearchFragment;
import app.player.fragments.SeriesTvControlFragment;

import app.tasks2.PlayerTaskHandler;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.playback.AutoHideTimer;

import app.live.LiveTvFragment;

import smarters.max.tv.R;


import transactions.HideCategoryTransaction;

import app.image.AppUtils;
import app.image.ImageRequestManager;

import watchers.PinTextWatcher;

/**
 * Dispatches list item selections to the screen or dialog picked by {@link #kind}.
 */
public final class ActionDispatcher implements SelectionCallback {
   /**
    * Picks the branch of dispatch, so it must match the runtime class of target: kind 2 needs a
    * HomeActivity, kind 9 a ClearListDialog, and so on. A mismatch makes that branch's cast throw
    * ClassCastException. Any value outside 0 to 16, negatives included, falls to the default
    * branch and needs a LiveTvFragment.
    */
   public final int kind;
   /**
    * Typed by the listener interface so one field can hold activities, dialogs and fragments; each
    * branch downcasts it to its concrete class.
    */
   public final View.OnCreateContextMenuListener target;

   /**
    * Both values are final, so one instance always drives the same screen in the same way for its
    * whole life.
    */
   public ActionDispatcher(View.OnCreateContextMenuListener target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Shared entry point for all kinds. The types of first and second must match the casts in the
    * chosen branch. Where a branch unboxes third, it must be a non-null Boolean, or a cast or
    * unboxing exception escapes to the caller.
    */
   @Override
   public final Object dispatch(Object first, Object second, Serializable third) {
      int kind = this.kind;
      // Starts at 2 on purpose. The "series" menu id sets nothing, so it keeps this value, which
      // the second switch maps to the series screen.
      int menuIndex = 2;
      // Stays true unless the version check in the update branch finds that the stored version
      // code is not newer.
      boolean updateAvailable = true;
      View.OnCreateContextMenuListener target = this.target;
      switch(kind) {
         case 0: {
            CastMoviesActivity activity = (CastMoviesActivity)target;
            CastMovieModel model = (CastMovieModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            int ignored = CastMoviesActivity.DEFAULT_VALUE;
            // Acts on a confirmed selection, or on any call when AppUtils.isTelevision reports a
            // TV, so on a TV focusing a movie is enough to fill the overlay.
            if(selected || AppUtils.isTelevision(activity)) {
               // Stored first because each following line reads the movie back through
               // activity.castMovie.
               activity.castMovie = model;
               activity.overlayView.setVisibility(View.VISIBLE);
               activity.movieNameView.setText(activity.castMovie.get_Title());
               activity.ratingBar.setRating(activity.castMovie.getRating_5based());
               TextView ratingView = activity.ratingView;
               float rating = activity.castMovie.getRating_5based();
               ratingView.setText(AppUtils.formatOneDecimal(String.valueOf(rating)));
               TextView dateView = activity.dateAddedView;
               // Milliseconds of the parsed release date plus XtreamPlayerAPP.timeOffset. Only the
               // day is printed, so an offset that carries the time past midnight changes the date
               // shown; for example, 23:30 plus one hour prints the next day.
               long releaseTime = AppUtils.parseDate("yyyy-MM-dd HH:mm:ss", activity.castMovie.get_Release_date()).getTime()
                     + XtreamPlayerAPP.timeOffset;
               Locale locale = Locale.getDefault();
               dateView.setText(new SimpleDateFormat("yyyy-MM-dd ", locale).format(new Date(releaseTime)));
               activity.movieImage.setImageUrl(activity.castMovie.getPoster_path());
               activity.movieDescriptionView.setText(activity.castMovie.get_Overview());
               ((ImageRequestManager)Glide.with(activity)).loadUrl(activity.castMovie.get_Backdrop_path())
                     .into(activity.backgroundImage);
               // Relative path resolved against the base URL given to ServiceHost.resolve. For
               // movie id 550 and language code "en" it is "movie/550/videos?...&language=en".
               String path = "movie/" + activity.castMovie.getId()
                     + "/videos?api_key=YOUR_TMDB_API_KEY&language=" + AppUtils.getLanguageCode(activity);
               // The request is queued asynchronously. ApiCallback kind 1 gets the result with the
               // activity, so nothing here waits for the response.
               ApiClient.getService(ServiceHost.resolve("https://api.themoviedb.org/3/")).getVideos(path).enqueue(new ApiCallback(activity, 1));
            }
            return null;
         }
         case 1: {
            CatchUpActivity activity = (CatchUpActivity)target;
            CategoryModel model = (CategoryModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            int ignored = CatchUpActivity.DEFAULT_VALUE;
            // Recorded on every call, focus or selection, so the activity always has the last row
            // touched.
            activity.categoryPosition = position;
            // Only a confirmed selection switches category. The channel position is reset to -1,
            // and the query string and the search input are cleared before loadChannelsForCategory
            // runs, so the load starts with no channel chosen and an empty query.
            if(selected) {
               int index = position;
               activity.channelPosition = -1;
               // The category is read from categoryResults by position, not taken from the passed
               // model, so position must be a valid index into that list.
               activity.selectedCategory = (CategoryModel)activity.categoryResults.get(index);
               activity.channelSearchQuery = "";
               activity.channelSearchInput.setText("");
               activity.loadChannelsForCategory();
            }
            return null;
         }
         case 2: {
            HomeActivity activity = (HomeActivity)target;
            MenuModel model = (MenuModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            int ignored = HomeActivity.defaultIndex;
            // Works in two steps: the menu id string becomes an index, then the index picks the
            // action. An unlisted id maps to -1 and does nothing.
            if(selected) {
               // getMenu_id must be non-null, because a Java switch on a null String throws
               // NullPointerException.
               String menuId = model.getMenu_id();
               switch(menuId) {
                  case "movies":
                     menuIndex = 0;
                     break;
                  case "reload":
                     menuIndex = 1;
                     break;
                  case "series":
                     break;
                  case "exit":
                     menuIndex = 3;
                     break;
                  case "live":
                     menuIndex = 4;
                     break;
                  case "settings":
                     menuIndex = 5;
                     break;
                  case "playlist":
                     menuIndex = 6;
                     break;
                  default:
                     menuIndex = -1;
                     break;
               }

               // Movies, series and live open contents inside this activity by menu resource id.
               // Settings and playlist start new activities, and exit calls exitApp.
               switch(menuIndex) {
                  case 0:
                     activity.openContents(R.id.menu_movie);
                     break;
                  case 1: {
                     // Reload is never started directly; it asks for confirmation, and
                     // ContentLoadCallback kind 3 acts on the answer.
                     ConfirmationDialog reloadDialog = new ConfirmationDialog(activity, 4);
                     reloadDialog.callback = new ContentLoadCallback(activity, 3);
                     reloadDialog.show();
                     break;
                  }
                  case 2:
                     activity.openContents(R.id.menu_series);
                     break;
                  case 3:
                     activity.exitApp();
                     break;
                  case 4:
                     activity.openContents(R.id.menu_live);
                     break;
                  case 5:
                     activity.openActivity(SettingsActivity.class);
                     break;
                  case 6:
                     activity.openActivity(PlayListActivity.class);
                     break;
                  default:
                     break;
               }
            }
            return null;
         }
         case 3: {
            // The target is cast to MovieInfoActivity but is used only as a Context to start the
            // next screen.
            Context context = (MovieInfoActivity)target;
            CastModel model = (CastModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            int ignored = MovieInfoActivity.DEFAULT_VALUE;
            // Only a confirmed selection opens the cast member's movies. The id goes in as a
            // String extra named "cast_id", so the receiving screen gets it under that key and
            // type.
            if(selected) {
               Intent intent = new Intent(context, CastMoviesActivity.class);
               intent.putExtra("cast_id", String.valueOf(model.getId()));
               context.startActivity(intent);
            }
            return null;
         }
         case 4: {
            SettingsActivity activity = (SettingsActivity)target;
            SettingItemModel model = (SettingItemModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            int ignored = SettingsActivity.DEFAULT_INT;
            // Updated on every call, so the activity tracks the focused row even when nothing
            // opens.
            activity.selectedIndex = position;
            if(selected) {
               // Branches on the ordinal of the item id enum, so the order of that enum decides
               // which dialog each row opens. Ordinal 4, and any ordinal above 19, matches no case
               // and does nothing.
               switch(model.getId().ordinal()) {
                  case 0: {
                     // The dialog is built by hand: layout, populate, transparent background, then
                     // views looked up in that layout. setContentView must come before any
                     // findViewById, or the lookups find nothing.
                     ParentalControlDialog parentalDialog = new ParentalControlDialog(activity, 1);
                     parentalDialog.setContentView(R.layout.dlg_parent);
                     parentalDialog.populate();
                     parentalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     DataRepository repository = new DataRepository(activity);
                     parentalDialog.repository = repository;
                     WordModels words = repository.getWords();
                     ((TextView)parentalDialog.findViewById(R.id.header_text)).setText(words.getParent_control());
                     parentalDialog.oldPassInput = (EditText)parentalDialog.findViewById(R.id.txt_old_pass);
                     parentalDialog.newPassInput = (EditText)parentalDialog.findViewById(R.id.txt_new_pass);
                     TextView confirmInput = (EditText)parentalDialog.findViewById(R.id.txt_pass_confirm);
                     parentalDialog.confirmPassInput = confirmInput;
                     ((TextView)parentalDialog.findViewById(R.id.str_old_pass)).setText(words.getPassword());
                     ((TextView)parentalDialog.findViewById(R.id.str_new_pass)).setText(words.getNet_pass());
                     ((TextView)parentalDialog.findViewById(R.id.str_pass_confirm)).setText(words.getConfirm_password());
                     // Falls back to "0000" both when no pin is stored and when reading the
                     // preference throws.
                     String pin = "0000";
                     try {
                        pin = repository.prefs.getString("pin_code", "0000");
                     } catch(Exception e) {
                        // keeps the default pin
                     }
                     parentalDialog.currentPin = pin;
                     // Only the confirm field gets a PinTextWatcher. DialogButtonListener modes 0
                     // and 1 go to the no and yes buttons.
                     confirmInput.addTextChangedListener(new PinTextWatcher(parentalDialog, 1));
                     AppCompatButton noButton = (AppCompatButton)parentalDialog.findViewById(R.id.btn_no);
                     noButton.setText(words.getNo());
                     noButton.setOnClickListener(new DialogButtonListener(parentalDialog, 0));
                     AppCompatButton yesButton = (AppCompatButton)parentalDialog.findViewById(R.id.btn_yes);
                     yesButton.setText(words.getYes());
                     yesButton.setOnClickListener(new DialogButtonListener(parentalDialog, 1));
                     parentalDialog.show();
                     break;
                  }
                  case 1: {
                     LiveSettingsDialog liveDialog = new LiveSettingsDialog(activity);
                     // Both rows are set to -1 before populate runs. The buffer dialog below does
                     // the same with selectedRow.
                     liveDialog.formatRow = -1;
                     liveDialog.sortRow = -1;
                     liveDialog.setContentView(R.layout.dlg_live_channel_settings);
                     Window window = liveDialog.getWindow();
                     // Throws NullPointerException here if the dialog has no window, before any
                     // background is set.
                     Objects.requireNonNull(window);
                     window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     liveDialog.populate();
                     liveDialog.show();
                     break;
                  }
                  case 2: {
                     GeneralSettingsDialog generalDialog = new GeneralSettingsDialog(activity, 0);
                     generalDialog.setContentView(R.layout.dlg_general_settings);
                     Window window = generalDialog.getWindow();
                     Objects.requireNonNull(window);
                     window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     generalDialog.populate();
                     generalDialog.show();
                     break;
                  }
                  case 3: {
                     OptionDialog optionsDialog = new OptionDialog(activity, 2);
                     // Each OptionDialog gets a fresh empty list; the int passed to the
                     // constructor (2, 3, 0 or 1 across these branches) picks which options it
                     // shows.
                     optionsDialog.items = new ArrayList<>();
                     // Only this option dialog gets a dismiss listener, so closing it runs
                     // SettingsDismissListener kind 0 with the activity. The other option dialogs
                     // close without one.
                     optionsDialog.setOnDismissListener(new SettingsDismissListener(activity, 0));
                     optionsDialog.show();
                     break;
                  }
                  case 5: {
                     SubtitleSettingsDialog subtitleDialog = new SubtitleSettingsDialog(activity);
                     subtitleDialog.setContentView(R.layout.dlg_subtitle_settings);
                     subtitleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     subtitleDialog.populate();
                     subtitleDialog.show();
                     break;
                  }
                  case 6: {
                     OptionDialog optionsDialog = new OptionDialog(activity, 3);
                     optionsDialog.items = new ArrayList<>();
                     optionsDialog.show();
                     break;
                  }
                  case 7: {
                     OptionDialog optionsDialog = new OptionDialog(activity, 0);
                     optionsDialog.items = new ArrayList<>();
                     optionsDialog.show();
                     break;
                  }
                  case 8:
                     // The contact form opens only when isPaid is true; otherwise a short "Coming
                     // soon" toast is shown.
                     if(activity.isPaid) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The lookup tag and the tag passed to show must match. When a fragment with
                        // this tag already exists, a committed transaction removes it and no
                        // second instance is shown.
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_contact_us");
                        if(existing != null) {
                           transaction.remove(existing);
                           transaction.commit();
                           break;
                        }
                        new ContactUsFragment().show(fragmentManager, "fragment_contact_us");
                        break;
                     }
                     Toast.makeText(activity, "Coming soon", Toast.LENGTH_SHORT).show();
                     break;
                  case 9:
                     // Rows 9 to 11 open the same category dialog with different type keys, for
                     // live, movie and series categories.
                     activity.openCategoryDialog("live_category");
                     break;
                  case 10:
                     activity.openCategoryDialog("vod_category");
                     break;
                  case 11:
                     activity.openCategoryDialog("series_category");
                     break;
                  case 12:
                     // Queries recent channels with an empty search and the current sort only to
                     // test whether any exist. A non-empty result opens ClearListDialog type 0; an
                     // empty one shows the localized no-recent message. Rows 13 and 14 repeat this
                     // for movies (type 1) and series (type 2).
                     if(PlayerTaskHandler.getInstance().queryRecentChannels(activity, "", AppUtils.getLiveChannelSort(activity)).size() > 0) {
                        new ClearListDialog(activity, 0).show();
                        break;
                     }
                     Toast.makeText(activity, activity.words.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
                     break;
                  case 13:
                     if(PlayerTaskHandler.getInstance().queryRecentMovies(activity, "", AppUtils.getMovieSortOrder(activity)).size() > 0) {
                        new ClearListDialog(activity, 1).show();
                        break;
                     }
                     Toast.makeText(activity, activity.words.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                     break;
                  case 14:
                     if(PlayerTaskHandler.getInstance().queryRecentSeries(activity, "", AppUtils.getSeriesSortOrder(activity)).size() > 0) {
                        new ClearListDialog(activity, 2).show();
                        break;
                     }
                     Toast.makeText(activity, activity.words.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                     break;
                  case 15: {
                     BufferSizeDialog bufferDialog = new BufferSizeDialog(activity);
                     bufferDialog.selectedRow = -1;
                     bufferDialog.setContentView(R.layout.dlg_built_in_player_settings);
                     bufferDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     bufferDialog.populate();
                     bufferDialog.show();
                     break;
                  }
                  case 16: {
                     AccountDialog accountDialog = new AccountDialog(activity);
                     // Built with the default locale and used only to parse the app expiry date,
                     // never to format it.
                     DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                     accountDialog.setContentView(R.layout.dlg_account);
                     accountDialog.populate();
                     accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     DataRepository repository = new DataRepository(activity);
                     WordModels words = repository.getWords();
                     AppInfoModel appInfo = repository.getAppInfo();
                     ((TextView)accountDialog.findViewById(R.id.header_text)).setText(words.getUser_account());
                     ((TextView)accountDialog.findViewById(R.id.txt_mac_address)).setText(words.getMac_address());
                     ((TextView)accountDialog.findViewById(R.id.txt_device_key)).setText(words.getDevice_key());
                     ((TextView)accountDialog.findViewById(R.id.str_expire)).setText(words.getExpire_date());
                     ((TextView)accountDialog.findViewById(R.id.str_playlist_expiry_date)).setText(words.getPlaylist_expire_date());
                     TextView macView = (TextView)accountDialog.findViewById(R.id.mac);
                     TextView playlistExpiryView = (TextView)accountDialog.findViewById(R.id.txt_playlist_expiry_date);
                     TextView expireView = (TextView)accountDialog.findViewById(R.id.txt_expire);
                     ((TextView)accountDialog.findViewById(R.id.txt_device)).setText(appInfo.getDevice_key());
                     macView.setText(repository.getAppInfo().getMacAddress());
                     playlistExpiryView.setText(repository.getExpiryDate(repository.getPlaylist().getUrl()));
                     try {
                        // The expiry text is set only when the date parses and passes the year
                        // check. A date that doesn't parse throws into the catch, and the field
                        // keeps its layout text.
                        if(format.parse(appInfo.getExpiredDate()).getYear() < 540) {
                           expireView.setText(appInfo.getExpiredDate());
                        }
                     } catch(Exception e) {
                        // leaves the expiry date empty when it can't be parsed
                     }
                     accountDialog.show();
                     break;
                  }
                  case 17: {
                     GeneralSettingsDialog updateDialog = new GeneralSettingsDialog(activity, 1);
                     updateDialog.setContentView(R.layout.dlg_update_app);
                     updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                     updateDialog.populate();
                     Context context = updateDialog.getContext();
                     // The repository and words are stored on the dialog, which the confirm
                     // listener later gets as a whole, instead of being kept in locals.
                     updateDialog.words = (updateDialog.prefs = new DataRepository(context)).getWords();
                     updateDialog.versionView = (TextView)updateDialog.findViewById(R.id.txt_version);
                     updateDialog.descriptionView = (TextView)updateDialog.findViewById(R.id.txt_description);
                     updateDialog.updateDescriptionView = (TextView)updateDialog.findViewById(R.id.txt_update_description);
                     updateDialog.downloaderCodeView = (TextView)updateDialog.findViewById(R.id.txt_downloader_code);
                     AppInfoModel appInfo = updateDialog.prefs.getAppInfo();
                     updateDialog.versionView.setText("1.2.5");
                     long versionCode = appInfo.getVersionCode();
                     // "1.2.5" without its dots is 125. A stored versionCode of 126 keeps
                     // updateAvailable true, and 125 or less sets it false. The comparison is
                     // numeric, so the version string must stay free of anything but digits and
                     // dots, or parseLong throws.
                     if(versionCode <= Long.parseLong("1.2.5".replaceAll("\\.", ""))) {
                        updateAvailable = false;
                     }
                     TextView descriptionView = updateDialog.descriptionView;
                     WordModels words = updateDialog.words;
                     descriptionView.setText(updateAvailable ? words.getNew_software_update_available() : words.getApp_is_up_to_date());
                     // Only when an update exists is the notes line shown, as version, a dash and
                     // the description, for example "1.2.6-Bug fixes".
                     if(updateAvailable) {
                        updateDialog.updateDescriptionView.setVisibility(View.VISIBLE);
                        updateDialog.updateDescriptionView.setText(appInfo.getVersion() + "-" + appInfo.getUpdate_description());
                     }
                     (updateDialog.confirmButton = (Button)updateDialog.findViewById(R.id.btn_yes))
                           .setText(updateAvailable ? "Download" : updateDialog.words.getOk());
                     // The listener gets the same flag that chose the button label, "Download" or
                     // the localized OK.
                     updateDialog.confirmButton.setOnClickListener(new UpdateClickListener(updateDialog, updateAvailable));
                     // The downloader code shows only when an update exists and
                     // AppUtils.isAmazonDevice returns true.
                     if(updateAvailable && AppUtils.isAmazonDevice()) {
                        updateDialog.downloaderCodeView.setVisibility(View.VISIBLE);
                     }
                     updateDialog.show();
                     break;
                  }
                  case 18: {
                     ConfirmationDialog confirmDialog = new ConfirmationDialog(activity, 0);
                     // The callback is PlayerTaskHandler kind 15, which holds both the activity
                     // and the dialog it answers.
                     confirmDialog.callback = new PlayerTaskHandler(15, activity, confirmDialog);
                     confirmDialog.show();
                     break;
                  }
                  case 19: {
                     OptionDialog optionsDialog = new OptionDialog(activity, 1);
                     optionsDialog.items = new ArrayList<>();
                     optionsDialog.show();
                     break;
                  }
                  default:
                     break;
               }
            }
            return null;
         }
         case 5: {
            OptionDialog optionsDialog = (OptionDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            // Kinds 5, 7, 8 and 13 all do this on an OptionDialog. On a confirmed selection the
            // position is stored, then on a TV confirm runs at once; elsewhere the adapter only
            // highlights the row and waits for a separate confirm. Focus-only calls do nothing.
            if((Boolean)third) {
               optionsDialog.selected = position;
               if(AppUtils.isTelevision(optionsDialog.getContext())) {
                  optionsDialog.confirm();
               } else {
                  optionsDialog.adapter.setSelectedItem(optionsDialog.selected);
               }
            }
            return null;
         }
         case 6: {
            BufferSizeDialog bufferDialog = (BufferSizeDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            // The row is tracked on focus too. A confirmed selection saves the list position, not
            // the item text, as the "renderer_decoder" int, then closes the dialog.
            bufferDialog.selectedRow = position;
            if(selected) {
               bufferDialog.settings.saveInt(position, "renderer_decoder");
               bufferDialog.dismiss();
            }
            return null;
         }
         case 7: {
            OptionDialog optionsDialog = (OptionDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            // Same steps as kind 5, for the dialog built with kind 7.
            if((Boolean)third) {
               optionsDialog.selected = position;
               if(AppUtils.isTelevision(optionsDialog.getContext())) {
                  optionsDialog.confirm();
               } else {
                  optionsDialog.adapter.setSelectedItem(optionsDialog.selected);
               }
            }
            return null;
         }
         case 8: {
            OptionDialog optionsDialog = (OptionDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            // Same steps as kind 5, for the dialog built with kind 8.
            if((Boolean)third) {
               optionsDialog.selected = position;
               if(AppUtils.isTelevision(optionsDialog.getContext())) {
                  optionsDialog.confirm();
               } else {
                  optionsDialog.adapter.setSelectedItem(optionsDialog.selected);
               }
            }
            return null;
         }
         case 9: {
            ClearListDialog clearDialog = (ClearListDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // Toggles membership. indexOf finds where the position sits, and because that int
               // is passed to remove, the entry at that index is removed rather than the value.
               // For selectedIndices [3, 5] and position 5, indexOf gives 1 and the list becomes
               // [3]. A new position is appended, so the list keeps click order.
               if(clearDialog.selectedIndices.indexOf(position) > -1) {
                  ArrayList selectedIndices = clearDialog.selectedIndices;
                  selectedIndices.remove(selectedIndices.indexOf(position));
               } else {
                  clearDialog.selectedIndices.add(position);
               }
               MultiViewAdapter adapter = clearDialog.adapter;
               // The adapter gets the same list object, then is fully redrawn.
               adapter.selectedItems = clearDialog.selectedIndices;
               adapter.notifyDataSetChanged();
            }
            return null;
         }
         case 10: {
            HideCategoryDialog hideDialog = (HideCategoryDialog)target;
            CategoryModel model = (CategoryModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            // The category type both scopes the Realm update and reloads the list below.
            String categoryType = hideDialog.categoryType;
            if(selected) {
               PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
               hideDialog.getContext();
               String id = model.getId();
               // Flips the stored flag: a visible category becomes hidden, and a hidden one is
               // shown again.
               boolean hidden = !model.isHidden();
               ((Realm)handler.realm).executeTransaction(new HideCategoryTransaction(id, categoryType, hidden));
               // The fresh results are stored on the dialog and given to the adapter, replacing
               // the old list rather than patching it.
               RealmResults categories = hideDialog.categories = PlayerTaskHandler.getInstance().queryCategoriesByType(categoryType);
               MultiViewAdapter adapter = hideDialog.adapter;
               adapter.items = categories;
               adapter.notifyDataSetChanged();
            }
            return null;
         }
         case 11: {
            SortDialog sortDialog = (SortDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // Same pattern as the option dialogs, with sortIndex holding the chosen row.
               sortDialog.sortIndex = position;
               if(AppUtils.isTelevision(sortDialog.getContext())) {
                  sortDialog.confirm();
               } else {
                  sortDialog.adapter.setSelectedItem(sortDialog.sortIndex);
               }
            }
            return null;
         }
         case 12: {
            SubtitleSettingsDialog subtitleDialog = (SubtitleSettingsDialog)target;
            // The item here is a color string, which must be one Color.parseColor accepts, such as
            // "#FFFFFF"; otherwise parsing throws IllegalArgumentException.
            String color = (String)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // Mode 0 sets the subtitle text color; any other mode sets the background color.
               if(subtitleDialog.mode == 0) {
                  subtitleDialog.prefs.saveString("subtitle_color", color);
                  subtitleDialog.exampleView.setTextColor(Color.parseColor(color));
               } else {
                  subtitleDialog.prefs.saveString("subtitle_background", color);
                  View exampleView = subtitleDialog.exampleView;
                  int opacity = subtitleDialog.opacity;
                  int parsedColor = Color.parseColor(color);
                  // The dialog's opacity replaces the color's own alpha: "#FF0000" with opacity
                  // 128 gives argb(128, 255, 0, 0), a half-transparent red. The alpha applies only
                  // to the preview; the saved string is stored unchanged.
                  int argb = Color.argb(opacity, Color.red(parsedColor), Color.green(parsedColor),
                        Color.blue(parsedColor));
                  exampleView.setBackground(new ColorDrawable(argb));
               }
            }
            return null;
         }
         case 13: {
            OptionDialog optionsDialog = (OptionDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // Same steps as kind 5, for the dialog built with kind 13.
               optionsDialog.selected = position;
               if(AppUtils.isTelevision(optionsDialog.getContext())) {
                  optionsDialog.confirm();
               } else {
                  optionsDialog.adapter.setSelectedItem(optionsDialog.selected);
               }
            }
            return null;
         }
         case 14: {
            ListChoiceDialog choiceDialog = (ListChoiceDialog)target;
            String item = (String)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // ListChoiceDialog follows the same select-then-confirm-or-highlight pattern.
               choiceDialog.selected = position;
               if(AppUtils.isTelevision(choiceDialog.getContext())) {
                  choiceDialog.confirm();
               } else {
                  choiceDialog.adapter.setSelectedItem(choiceDialog.selected);
               }
            }
            return null;
         }
         case 15: {
            SearchFragment fragment = (SearchFragment)target;
            String item = (String)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            // Runs on every call whatever the Boolean is. The fragment is dismissed before the
            // position and the current searchText go to searchController.
            fragment.dismiss();
            fragment.searchController.select(position, fragment.searchText);
            return null;
         }
         case 16: {
            SeriesTvControlFragment fragment = (SeriesTvControlFragment)target;
            EpisodeModel model = (EpisodeModel)first;
            Integer position = (Integer)second;
            Boolean selected = (Boolean)third;
            AutoHideTimer controller = fragment.hideTimer;
            // A confirmed selection plays the chosen episode, then removes the pending
            // progressUpdater callbacks and clears the hide timer before dismissing, so neither
            // keeps running for the closed overlay.
            if(selected) {
               int index = position;
               fragment.playbackOptions.selectEpisode(index);
               fragment.handler.removeCallbacks(fragment.progressUpdater);
               controller.clear();
               fragment.dismiss();
            } else {
               // Focus only expands the panel if needed and resets countdown to initialCountdown,
               // so browsing episodes keeps the overlay from hiding.
               if(!fragment.expanded) {
                  fragment.setExpanded(Boolean.TRUE);
               }
               controller.countdown = controller.initialCountdown;
            }
            return null;
         }
         // Reached by any kind not matched above, so every unexpected kind needs a LiveTvFragment
         // target.
         default: {
            LiveTvFragment fragment = (LiveTvFragment)target;
            CategoryModel model = (CategoryModel)first;
            Integer position = (Integer)second;
            if((Boolean)third) {
               // Categories whose name AppUtils.containsAdultKeyword flags go through PinDialog
               // first, with CallbackDispatcher kind 19 carrying the fragment and position. Other
               // categories are selected directly.
               if(AppUtils.containsAdultKeyword(model.getName())) {
                  Context context = fragment.context;
                  CallbackDispatcher dispatcher = new CallbackDispatcher(19, fragment, position);
                  new PinDialog(context, dispatcher).show();
               } else {
                  fragment.selectCategory(position);
               }
            } else {
               // A focus change only records the position in previousCategoryIndex; no category is
               // selected.
               fragment.previousCategoryIndex = position;
            }
            return null;
         }
      }
   }
}
