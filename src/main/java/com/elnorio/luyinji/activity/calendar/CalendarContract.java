package com.elnorio.luyinji.activity.calendar;

import com.elnorio.luyinji.activity.base.IBasePresenter;
import com.elnorio.luyinji.activity.base.IBaseView;
import com.elnorio.luyinji.data.model.Note;
import com.haibin.calendarview.Calendar;

import java.util.List;
import java.util.Map;

interface CalendarContract {
    interface IPresenter extends IBasePresenter {
        /**
         * The notes created on the day of strDate ("yyyy-MM-dd HH:mm:ss").
         */
        void getNotes(String strDate);

        /**
         * The days that have notes, keyed by Calendar.toString().
         */
        void getSchema();
    }

    interface IView extends IBaseView {
        void onNotes(List<Note> notes);

        void onSchema(Map<String, Calendar> schema);
    }
}
