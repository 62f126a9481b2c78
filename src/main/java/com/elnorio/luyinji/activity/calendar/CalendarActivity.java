/*
 * Draws its own month grid in a GridView of strings: seven weekday headers, blanks up to the first
 * weekday, then one cell per day, coloured from mMonth, mDay and the presenter's marked days.
 * Tapping a day stores it in mDay and asks the presenter for that day's notes, which arrive in
 * onNotes. onResume asks again for both the marks and the notes. mMonth and mDay are independent,
 * so changing the month leaves the chosen day as it was.
 */
package com.elnorio.luyinji.activity.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.note.search.NoteSearchAdapter;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.util.DateUtil;
import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar screen: a month of days, the days with notes marked, and the notes of the chosen day.
 * A note opens through the lock screen, as in the note list.
 */
public class CalendarActivity extends BaseActivity implements CalendarContract.IView {
    private CalendarPresenter mPresenter;
    /** First day of the month shown. */
    private final java.util.Calendar mMonth = java.util.Calendar.getInstance();
    /** The chosen day, "yyyy-MM-dd HH:mm:ss". */
    private String mDay = DateUtil.getCurDate();
    /**
     * Keyed by Calendar.toString() of each marked day; onSchema replaces the whole map rather than
     * merging into it.
     */
    private Map<String, Calendar> mSchema = new HashMap<>();
    private final List<Note> mNotes = new ArrayList<>();
    /**
     * The strings give the grid its cell count and the header names; day numbers are drawn in
     * getView instead.
     */
    private final List<String> mCells = new ArrayList<>();
    private ArrayAdapter<String> mDayAdapter;
    private NoteSearchAdapter mNoteAdapter;
    private TextView tvMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        mPresenter = new CalendarPresenter(this);
        // Pinned to day 1 so that DAY_OF_WEEK gives the month's first weekday, which freshMonth
        // and day() both rely on; adding months keeps it on day 1.
        mMonth.set(java.util.Calendar.DAY_OF_MONTH, 1);
        tvMonth = findViewById(R.id.tv_month);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pre).setOnClickListener(v -> moveMonth(-1));
        findViewById(R.id.tv_next).setOnClickListener(v -> moveMonth(1));

        mDayAdapter = new ArrayAdapter<String>(this, R.layout.item_calendar_day, mCells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                Calendar day = day(position);
                // mDay starts as getCurDate() with a time of day, so it goes through getDayStart
                // before being compared with date(), which is set to 00:00:00.
                boolean chosen = day != null && date(day).equals(DateUtil.getDayStart(mDay));
                // The map is looked up with toString() of a freshly built Calendar, so the key
                // format must match the one the presenter used.
                Calendar marked = day == null ? null : mSchema.get(day.toString());
                if (day != null) {
                    // A marked day shows its number with the scheme text on a second line.
                    cell.setText(day.getDay() + (marked == null ? "" : "\n" + marked.getScheme()));
                }
                cell.setBackgroundColor(chosen ? ContextCompat.getColor(getContext(), R.color.blue_4B6DF8) : Color.TRANSPARENT);
                // Colours are chosen in order: the chosen day is white on blue, a marked day uses
                // its mark's colour, and any other cell uses the default dark text.
                cell.setTextColor(chosen ? Color.WHITE : marked != null ? marked.getSchemeColor()
                        : ContextCompat.getColor(getContext(), R.color.black_2B3354));
                return cell;
            }
        };
        GridView gvDays = findViewById(R.id.gv_calendar);
        gvDays.setAdapter(mDayAdapter);
        gvDays.setOnItemClickListener((parent, view, position, id) -> {
            Calendar day = day(position);
            // Header and blank cells ignore taps.
            if (day == null) {
                return;
            }
            // Stored at midnight, so later comparisons and getNotes both receive a day-start
            // string.
            mDay = date(day);
            // The grid is redrawn to move the highlight before the notes arrive.
            mDayAdapter.notifyDataSetChanged();
            mPresenter.getNotes(mDay);
        });

        mNoteAdapter = new NoteSearchAdapter(this);
        ListView lvNote = findViewById(R.id.lv_note);
        lvNote.setAdapter(mNoteAdapter);
        lvNote.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, PwdActivity.class);
            // mNotes is the same list handed to the adapter in onNotes, so list positions index
            // into it directly.
            intent.putExtra("intent_note", mNotes.get(position).noteId);
            startActivity(intent);
        });
        // Fills the grid once here; onResume then loads the marks and the notes.
        freshMonth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are reloaded each time the screen returns, so notes changed elsewhere show up here.
        mPresenter.getSchema();
        mPresenter.getNotes(mDay);
    }

    private void moveMonth(int step) {
        // For example, step -1 from January moves to December of the previous year, and the day
        // stays 1.
        mMonth.add(java.util.Calendar.MONTH, step);
        freshMonth();
    }

    /**
     * The weekday names, blank cells up to the month's first weekday, then one cell per day.
     */
    private void freshMonth() {
        tvMonth.setText(DateUtil.getMonth(DateUtil.getDateStr(mMonth.getTimeInMillis())));
        mCells.clear();
        // Splitting on the empty string yields one string per character, which gives the seven
        // header cells.
        for (String weekday : "日一二三四五六".split("")) {
            mCells.add(weekday);
        }
        // This counts the leading blanks (DAY_OF_WEEK - 1, so 0 for a Sunday) plus the days. For
        // example, a 31-day month starting on a Wednesday (4) gives 3 + 31 = 34 cells after the
        // headers.
        int days = mMonth.get(java.util.Calendar.DAY_OF_WEEK) - 1 + mMonth.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days; i++) {
            mCells.add("");
        }
        mDayAdapter.notifyDataSetChanged();
    }

    /**
     * The day of a cell, or null for a weekday name or a blank.
     */
    private Calendar day(int position) {
        // This reverses freshMonth's layout by subtracting the 7 headers and the leading blanks.
        // For example, with a Wednesday start, position 10 gives 10 - 7 - 3 + 1 = day 1, and any
        // lower position gives 0 or less, so it returns null.
        int day = position - 7 - (mMonth.get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        if (day < 1) {
            return null;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(mMonth.get(java.util.Calendar.YEAR));
        // java.util.Calendar months start at 0 while this Calendar's start at 1, hence +1 here and
        // -1 in date().
        calendar.setMonth(mMonth.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day);
        return calendar;
    }

    private static String date(Calendar day) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Hours, minutes and seconds are zeroed, so the string names the start of that day.
        calendar.set(day.getYear(), day.getMonth() - 1, day.getDay(), 0, 0, 0);
        return DateUtil.getDateStr(calendar.getTimeInMillis());
    }

    @Override
    public void onSchema(Map<String, Calendar> schema) {
        // Replacing the map and redrawing removes the mark from any day that no longer has one.
        mSchema = schema;
        mDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotes(List<Note> notes) {
        mNotes.clear();
        // A null list is treated as empty, which clears the notes shown.
        if (notes != null) {
            mNotes.addAll(notes);
        }
        mNoteAdapter.setData(mNotes);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, so no late result reaches views that
        // are being torn down.
        mPresenter.destory();
        super.onDestroy();
    }
}
