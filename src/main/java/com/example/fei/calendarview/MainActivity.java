/*
 * A demo screen that hosts a CalendarView from the activity layout, gives it a DayAdapter for cell
 * binding, and adds two always-visible menu items, one to toggle the mode and one to jump back to
 * today.
 */
package com.example.fei.calendarview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import com.privira.app.R;

public class MainActivity extends AppCompatActivity {

    CalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fei_activity_main);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarView.setDayViewAdapter(new DayAdapter(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("回到今天").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("切换").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by their title text, so this string must match the one passed to
        // menu.add. Any other item jumps to today.
        if ("切换".equals(item.getTitle())) {
            calendarView.toggleMode();
        } else {
            calendarView.goToToday();
        }
        return true;
    }
    
}
