/*
 * Reads notes from NoteManager for the calendar screen and hands the results to the view. getNotes
 * queries the notes created between the start and end of one chosen day and passes the list to
 * onNotes. getSchema scans the notes returned by getNotes(0), reduces them to distinct days and
 * builds one marked Calendar per day for onSchema. Both methods report through mIView, which
 * destory clears.
 */
package com.elnorio.luyinji.activity.calendar;

import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.util.DateUtil;
import com.haibin.calendarview.Calendar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CalendarPresenter implements CalendarContract.IPresenter {

    private CalendarContract.IView mIView = null;

    public CalendarPresenter(CalendarContract.IView mIView) {
        this.mIView = mIView;
    }

    @Override
    public void getNotes(String strDate) {
        String strStartTime = DateUtil.getDayStart(strDate);
        String strEndTime = DateUtil.getDayEnd(strDate);
        // 查询数据库中当前选择的日期内的笔记
        List<Note> dbNotes = NoteManager.Instance().getNotesByDate(strStartTime, strEndTime);
        mIView.onNotes(dbNotes);
    }

    @Override
    public void getSchema() {
        // 查询数据库，有笔记的日期增加标记
        List<Note> dbNotes = NoteManager.Instance().getNotes(0);
        // Both branches pass this map to onSchema, so a null or empty note list still produces a
        // call, with an empty map.
        Map<String, Calendar> map = new HashMap<>();
        if (dbNotes != null && dbNotes.size() > 0) {
            // 收集有笔记的日期（去重）
            Set<String> sets = new HashSet<>();
            for (Note note : dbNotes) {
                java.util.Calendar calendar = DateUtil.getCalendar(note.createTime);
                // MONTH is zero-based, hence the +1. No field is zero-padded, so a note on the 7th
                // of March gives year-3-7. The set keeps one entry per day however many notes
                // share that day.
                String strDate = String.valueOf(calendar.get(java.util.Calendar.YEAR)) + "-"
                        + String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1) + "-"
                        + String.valueOf(calendar.get(java.util.Calendar.DAY_OF_MONTH));
                sets.add(strDate);
            }

            for (String strTime : sets) {
                // Each collected day string is parsed back into a java.util.Calendar so its year,
                // month and day can be copied into the library Calendar.
                java.util.Calendar calendar = DateUtil.getDayCalendar(strTime);
                Calendar cal = new Calendar();
                cal.setYear(calendar.get(java.util.Calendar.YEAR));
                cal.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
                cal.setDay(calendar.get(java.util.Calendar.DATE));
                cal.setSchemeColor(0xFF4B6DF8);
                cal.setScheme("记");
                cal.addScheme(new Calendar.Scheme());
                cal.addScheme(0xFF4B6DF8, "记");
                // The map is keyed by the library Calendar's toString, so each marked day reaches
                // the view once.
                map.put(cal.toString(), cal);
            }

            mIView.onSchema(map);
        } else {
            mIView.onSchema(map);
        }
    }

    @Override
    public void destory() {
        if (mIView != null) {
            mIView = null;
        }
    }
}
