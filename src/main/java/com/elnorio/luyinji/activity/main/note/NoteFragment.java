/*
 * Shows the note list grouped by month, a pinned top-note card, a live clock panel and a
 * sort/manage menu, and sends taps on them to other screens. onCreateView binds the views, builds
 * the presenter and timer, and wires the list adapter and the tag dialog. onResume starts the
 * clock and, once the first-run flag is off, asks the presenter for notes in the current sort. The
 * presenter answers through onGetNote and onDelNote, which refill the paired mGroups/mChilds lists
 * that both the adapter and the child-click handler index. The pinned note id lives in the
 * "top_note_id" preference, which freshTop, onTop and the card click all read.
 */
package com.elnorio.luyinji.activity.main.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.calendar.CalendarActivity;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailTagDialog;
import com.elnorio.luyinji.activity.note.manage.NoteManageActivity;
import com.elnorio.luyinji.activity.note.search.NoteSearchActivity;
import com.elnorio.luyinji.activity.pwd.PwdActivity;
import com.elnorio.luyinji.activity.record.RecordActivity;
import com.elnorio.luyinji.activity.tag.list.TagListActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.swipe.SwipeExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements NoteContract.IView so the presenter, built with this fragment, can call back
 * onGetNote and onDelNote.
 */
public class NoteFragment extends Fragment implements NoteContract.IView {
	private static final String TAG = NoteFragment.class.getSimpleName();

	@BindView(R.id.iv_calendar_tip)
	ImageView ivCalendarTip;
	@BindView(R.id.cl_calender)
	ConstraintLayout clCalender;
	@BindView(R.id.iv_main_tag)
	ImageView ivMainTag;
	@BindView(R.id.iv_main_more)
	ImageView ivMainMore;
	@BindView(R.id.cl_main_search)
	ConstraintLayout clMainSearch;
	@BindView(R.id.cl_new_note)
	ConstraintLayout clNewNote;
	@BindView(R.id.cl_new_record)
	ConstraintLayout clNewRecord;
	/**
	 * Swipe actions on rows arrive in mNoteFunc, and each of those callbacks closes any open row
	 * first.
	 */
	@BindView(R.id.welv_note)
	SwipeExpandableListView welvNote;
	@BindView(R.id.tv_order_create)
	TextView tvOrderCreate;
	@BindView(R.id.iv_create_select)
	ImageView ivCreateSelect;
	@BindView(R.id.tv_order_update)
	TextView tvOrderUpdate;
	@BindView(R.id.iv_update_select)
	ImageView ivUpdateSelect;
	@BindView(R.id.tv_manage)
	TextView tvManage;
	@BindView(R.id.cl_more)
	ConstraintLayout clMore;
	@BindView(R.id.iv_top)
	ImageView ivTop;
	@BindView(R.id.tv_day)
	TextView tvDay;
	@BindView(R.id.tv_weekday)
	TextView tvWeekday;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.cl_note)
	ConstraintLayout clNote;
	@BindView(R.id.tv_calendar_month)
	TextView tvCalendarMonth;
	@BindView(R.id.tv_calendar_day)
	TextView tvCalendarDay;
	@BindView(R.id.tv_calendar_time)
	TextView tvCalendarTime;
	/**
	 * Overlay that holds the sort and manage menu; tapping the overlay itself hides it.
	 */
	@BindView(R.id.cl_more_bg)
	ConstraintLayout clMoreBg;
	@BindView(R.id.cl_empty)
	ConstraintLayout clEmpty;
	private Unbinder mUnbinder;

	private NoteExpandableListAdapter mAdapter;
	/**
	 * mGroups.get(i) is a month label and mChilds.get(i) holds that month's notes; onGetNote
	 * clears and refills both before handing them to the adapter.
	 */
	private List<String> mGroups = new ArrayList<String>();
	private List<List<Note>> mChilds = new ArrayList<>();
	/**
	 * Set by onTag just before the tag dialog opens and read when tags are chosen, so the save
	 * goes to the note whose tag action was tapped.
	 */
	private String mCurNoteId = "";
	/**
	 * 0 groups by creation time and any other value by update time; onGetNote overwrites it with
	 * the type the presenter reports.
	 */
	private int mSortType = 0;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_note, container, false);
		// Binding has to come before initView, which uses welvNote; the Unbinder is kept so
		// onDestroyView can release the views.
		mUnbinder = ButterKnife.bind(this, view);
		// Creates the presenter here so it exists before onResume calls getNote.
		initData();
		initView();
		return view;
	}

	private void initData() {
		mPresenter = new NotePresenter(this);
		mTimer = new RxCountTimer(mCounter);
	}

	private void initView() {
		mAdapter = new NoteExpandableListAdapter(getActivity());
		mAdapter.setFunc(mNoteFunc);
		welvNote.setAdapter(mAdapter);
		// A null indicator removes the default expand arrow from group headers.
		welvNote.setGroupIndicator(null);
		welvNote.setOnChildClickListener(mChildClick);

		// Built anew for each view because onDestroyView dismisses the dialog and nulls it.
		mTagDialog = new NoteDetailTagDialog(getActivity());
		mTagDialog.setChooseTag(mChooseTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The clock starts before the first-run check, so it ticks even when notes are not loaded.
		startTimer();

		// While "app_first_tip" is missing or true, the list and the top card stay unloaded; notes
		// load only once that flag is stored as false.
		if (LYJPreference.Instance().getBoolean("app_first_tip", true)) {
			return;
		}
		mPresenter.getNote(mSortType);
		freshTop();
	}

	@OnClick({R.id.iv_calendar_tip, R.id.cl_calender, R.id.iv_main_tag,
			R.id.iv_main_more, R.id.cl_main_search, R.id.cl_new_note,
			R.id.cl_new_record, R.id.tv_order_create, R.id.tv_order_update,
			R.id.tv_manage, R.id.cl_note, R.id.cl_more_bg})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_calendar_tip:
				break;
			case R.id.cl_calender:
				jump2Calendar();
				break;
			case R.id.iv_main_tag:
				jump2Tag();
				break;
			case R.id.iv_main_more:
				// The menu opens with the check mark on the current sort: creation when mSortType
				// is 0, otherwise update.
				clMoreBg.setVisibility(View.VISIBLE);
				if (mSortType == 0) {
					ivCreateSelect.setVisibility(View.VISIBLE);
					ivUpdateSelect.setVisibility(View.GONE);
				} else {
					ivCreateSelect.setVisibility(View.GONE);
					ivUpdateSelect.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.cl_main_search:
				jump2SearchNote();
				break;
			case R.id.cl_new_note:
				jump2NoteDetail("");
				break;
			case R.id.cl_new_record:
				jump2Record();
				break;
			case R.id.tv_order_create:
				// Picking a sort closes the menu and reloads; the list redraws only when the
				// presenter calls onGetNote.
				mSortType = 0;
				clMoreBg.setVisibility(View.GONE);
				mPresenter.getNote(mSortType);
				break;
			case R.id.tv_order_update:
				mSortType = 1;
				clMoreBg.setVisibility(View.GONE);
				mPresenter.getNote(mSortType);
				break;
			case R.id.tv_manage:
				jump2NoteManage();
				clMoreBg.setVisibility(View.GONE);
				break;
			case R.id.cl_note:
				// Opens the pinned note through jump2NoteDetail, so it passes the password screen
				// like any other existing note.
				jump2NoteDetail(LYJPreference.Instance().getString("top_note_id", ""));
				break;
			case R.id.cl_more_bg:
				clMoreBg.setVisibility(View.GONE);
				break;
		}
	}

	private void startTimer() {
		// onPause nulls the timer, so a new one is built on each resume.
		if (null == mTimer) {
			mTimer = new RxCountTimer(mCounter);
		}
		// A count of Integer.MAX_VALUE keeps the timer running for the whole visible period, and
		// every tick redraws the clock through mCounter.
		mTimer.countDown(Integer.MAX_VALUE);
	}

	/**
	 * onTick ignores its argument and reads the current date again; onFinish has nothing to do
	 * because onPause stops the timer.
	 */
	ICountTimer mCounter = new ICountTimer() {
		@Override
		public void onTick(long second) {
			freshDate();
		}

		@Override
		public void onFinish() {

		}
	};

	private void stopCounter() {
		if (mTimer != null) {
			mTimer.stop();
			mTimer = null;
		}
	}

	private void freshDate() {
		// Each line reads the current date again: month, day followed by 日, and time followed by "
		// >".
		tvCalendarMonth.setText(DateUtil.getMonthHx(DateUtil.getCurDate()));
		tvCalendarDay.setText(DateUtil.getDay(DateUtil.getCurDate()) + "日");
		tvCalendarTime.setText(DateUtil.getDetailTime(DateUtil.getCurDate()) + " >");
	}

	private void freshTop() {
		// Looks up the stored id in the database on every call; if no note is found, the card is
		// hidden.
		String noteId = LYJPreference.Instance().getString("top_note_id", "");
		Note note = NoteManager.Instance().getNoteById(noteId);
		if (null == note) {
			clNote.setVisibility(View.GONE);
		} else {
			clNote.setVisibility(View.VISIBLE);
			ivTop.setVisibility(View.VISIBLE);
			tvDay.setText(String.valueOf(DateUtil.getDay(note.createTime)));
			tvWeekday.setText(DateUtil.getWeekday(note.createTime));
			tvTime.setText(DateUtil.getDetailTime(note.createTime));
			// Shows the title, or the body when the title is empty.
			String showContent = TextUtils.isEmpty(note.title) ? note.content : note.title;
			tvContent.setText(showContent);
		}
	}

//-----------------------------------Presenter--------------------------
	private NotePresenter mPresenter = null;
	private RxCountTimer mTimer = null;
	private NoteDetailTagDialog mTagDialog = null;
	/**
	 * Closes the dialog and saves the chosen tag set to the note remembered in mCurNoteId.
	 */
	private NoteDetailTagDialog.IChooseTag mChooseTag = new NoteDetailTagDialog.IChooseTag() {
		@Override
		public void onChooseTag(Set<String> tags) {
			mTagDialog.dismiss();
			mPresenter.saveTags(mCurNoteId, tags);
		}
	};

	private NoteExpandableListAdapter.INoteFunc mNoteFunc = new NoteExpandableListAdapter.INoteFunc() {
		@Override
		public void onTop(String noteId) {
			welvNote.closeAllItems(null);
			// Toggles the pin: tapping top on the note that is already pinned stores an empty id,
			// and any other note replaces the stored id, so at most one note is pinned.
			if (noteId.equals(LYJPreference.Instance().getString("top_note_id", ""))) {
				LYJPreference.Instance().putString("top_note_id", "");
				ToastUtil.showToast(R.string.note_untop_success);
			} else {
				LYJPreference.Instance().putString("top_note_id", noteId);
				ToastUtil.showToast(R.string.note_top_success);
			}
			freshTop();
			// Refreshes the card and redraws the rows so both show the new pin state.
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onTag(String noteId) {
			welvNote.closeAllItems(null);
			// Remembers the note so mChooseTag knows where to save the tags.
			mCurNoteId = noteId;
			mTagDialog.setNoteId(mCurNoteId);
			mTagDialog.show();
		}

		@Override
		public void onDel(String noteId) {
			welvNote.closeAllItems(null);
			// The presenter reports success through onDelNote, which reloads the list.
			mPresenter.delNote(noteId);
		}
	};

	private ExpandableListView.OnChildClickListener mChildClick = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// The positions index mChilds directly, which works because the adapter was last given
			// these same lists by setData.
			jump2NoteDetail(mChilds.get(groupPosition).get(childPosition).noteId);
			// Returning false reports the click as not consumed.
			return false;
		}
	};

//--------  Func  ------------------------------
	private void jump2NoteDetail(String noteId) {
		Intent intent;
		// An existing note opens PwdActivity with its id under "intent_note"; an empty id opens
		// NoteDetailActivity with no extras, as for a new note.
		if (!TextUtils.isEmpty(noteId)) {
			intent = new Intent(getActivity(), PwdActivity.class);
			intent.putExtra("intent_note", noteId);
		} else {
			intent = new Intent(getActivity(), NoteDetailActivity.class);
		}

		startActivity(intent);
	}

	private void jump2Calendar() {
		startActivity(new Intent(getActivity(), CalendarActivity.class));
	}

	private void jump2Tag() {
		startActivity(new Intent(getActivity(), TagListActivity.class));
	}

	private void jump2SearchNote() {
		startActivity(new Intent(getActivity(), NoteSearchActivity.class));
	}

	private void jump2NoteManage() {
		startActivity(new Intent(getActivity(), NoteManageActivity.class));
	}

	private void jump2Record() {
		//非会员
		if (!!TextUtils.isEmpty(LYJPreference.Instance().getString("vipExpireTime", ""))) {
			startActivity(new Intent(getActivity(), MemberActivity.class));
		} else {
			startActivity(new Intent(getActivity(), RecordActivity.class));
		}
	}

//---------------------------------------- interface ----------------------

	@Override
	public void onGetNote(int type, List<Note> notes) {
		// Adopts the reported type so later reloads and the menu check mark use the same sort.
		mSortType = type;
		mGroups.clear();
		mChilds.clear();

		// On null or no notes, the adapter still gets the cleared lists so no old rows remain;
		// then the list is hidden and the empty view is shown.
		if (notes == null || notes.size() <= 0) {
			mAdapter.setData(mSortType, mGroups, mChilds);
			welvNote.setVisibility(View.GONE);
			clEmpty.setVisibility(View.VISIBLE);
			return;
		}

		welvNote.setVisibility(View.VISIBLE);
		clEmpty.setVisibility(View.GONE);

		Map<String, List<Note>> noteFormatMap = new LinkedHashMap<>();
		for (Note note : notes) {
			// The key is the month of the creation time when mSortType is 0, otherwise of the
			// update time. For notes arriving in months A, B, A, the groups become [A, B] and the
			// children [[first, third], [second]].
			String date = DateUtil.getMonth(mSortType == 0 ? note.createTime : note.updateTime);
			if (noteFormatMap.containsKey(date)) {
				noteFormatMap.get(date).add(note);
			} else {
				List<Note> list = new ArrayList<>();
				list.add(note);
				noteFormatMap.put(date, list);
			}
		}
		// Each entry adds its key and its list together, so mGroups.get(i) always labels
		// mChilds.get(i). Months keep the query's order.
		for (Map.Entry<String, List<Note>> entry : noteFormatMap.entrySet()) {
			mGroups.add(entry.getKey());
			mChilds.add(entry.getValue());
		}
		mAdapter.setData(mSortType, mGroups, mChilds);
	}

	@Override
	public void onDelNote() {
		ToastUtil.showToast(R.string.note_del_success);
		// Reloads with the current sort and checks the top card again, since the deleted note may
		// have been the pinned one.
		mPresenter.getNote(mSortType);
		freshTop();
	}

	@Override
	public void onPause() {
		// Stops the timer before super so no tick updates the views after the pause.
		stopCounter();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (null != mUnbinder) {
			// After this the bound view fields are null until the next onCreateView.
			mUnbinder.unbind();
			mUnbinder = null;
		}

		if (null != mTagDialog) {
			// Dismisses the dialog so it does not outlive the view; initView builds a new one.
			mTagDialog.dismiss();
			mTagDialog = null;
		}
		super.onDestroyView();
	}
}
