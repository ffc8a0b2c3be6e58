package com.cyvero.otrmacros.App;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvero.otrmacros.App.FoodDB.FoodRootActivity;
import com.cyvero.otrmacros.App.Onboarding.SplashActivity;
import com.cyvero.otrmacros.Models.Day;
import com.cyvero.otrmacros.R;
import com.cyvero.otrmacros.Utilities.DateUtils;
import com.cyvero.otrmacros.databinding.ActivityMainBinding;

import java.util.Date;

/**
 * The main screen. Pages through days with one DayFragment each; today is the page shown first.
 */
public class MainActivity extends AppCompatActivity implements DayFragment.OnFragmentInteractionListener, MenuDialog.MenuListener, DisclaimerFragment.Listener {
    private static final String ApiKeyKey = "apiKey";
    /**
     * Days reachable on either side of today. Page DaysAroundToday is today.
     */
    private static final int DaysAroundToday = 3650;

    private ActivityMainBinding binding;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.cyvero.otr-macros.main", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the key the users API returned for this user.
     */
    public static void setApiKey(String key, Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(ApiKeyKey, key);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.pager.setAdapter(new DayPagerAdapter(getSupportFragmentManager()));
        binding.pager.setCurrentItem(DaysAroundToday, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Meals may have changed on the screens opened from here.
        updateLiveDays();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.food_database) {
            Date date = DateUtils.dateByAddingDaysToDate(new Date(), binding.pager.getCurrentItem() - DaysAroundToday);
            foodDatabaseButtonPressed(Day.getDayForDate(date));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws every DayFragment that is alive, from the stored day.
     */
    private void updateLiveDays() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DayFragment && ((DayFragment) fragment).getDay() != null) {
                DayFragment dayFragment = (DayFragment) fragment;
                dayFragment.setDate(dayFragment.getDay().getDate());
            }
        }
    }

    //region DayFragment.OnFragmentInteractionListener
    @Override
    public void foodDatabaseButtonPressed(Day day) {
        Intent intent = new Intent(this, FoodRootActivity.class);
        intent.putExtra(getString(R.string.extra_key_target_day_string), day.getDateString());
        startActivity(intent);
    }

    @Override
    public void displayTypeChanged() {
        updateLiveDays();
    }

    @Override
    public void menuButtonPressed() {
        MenuDialog menuDialog = new MenuDialog();
        menuDialog.setListener(this);
        menuDialog.show(getSupportFragmentManager(), "menu");
    }

    /**
     * Offers the splash screen's reset menu: the calculator, through the legal disclaimer, or the
     * macros typed by hand.
     */
    @Override
    public void resetMacrosButtonPressed() {
        PopupMenu popupMenu = new PopupMenu(this, binding.pager);
        popupMenu.getMenuInflater().inflate(R.menu.reset_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.calculator) {
                DisclaimerFragment.showInActivityIfNecessary(this, this, DisclaimerFragment.LegalDisclaimer);
            } else {
                startActivity(new Intent(this, EditMacrosActivity.class));
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void logButtonPressed(Day day) {
        Intent intent = new Intent(this, MealsListActivity.class);
        intent.putExtra(getString(R.string.extra_key_date), day.getDateString());
        startActivity(intent);
    }
    //endregion

    @Override
    public void didAcceptDisclaimer() {
        SplashActivity.startCalculator(this);
    }

    //region MenuDialog.MenuListener
    @Override
    public void menuProgressOptionSelected() {
        startActivity(new Intent(this, AddProgressPhotoActivity.class));
    }

    @Override
    public void menuMotivateOptionSelected() {
        startActivity(new Intent(this, MotiviationActivity.class));
    }

    @Override
    public void menuFAQsOptionSelected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.faq_title);
        builder.setMessage(R.string.faq_text);
        builder.setPositiveButton(R.string.okay, null);
        builder.show();
    }

    @Override
    public void menuShareOptionSelected() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share)));
    }
    //endregion

    /**
     * One page a day, DaysAroundToday either side of today.
     */
    private static class DayPagerAdapter extends FragmentStatePagerAdapter {
        DayPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return DayFragment.newInstance(DateUtils.dateByAddingDaysToDate(new Date(), position - DaysAroundToday));
        }

        @Override
        public int getCount() {
            return DaysAroundToday * 2 + 1;
        }
    }
}
