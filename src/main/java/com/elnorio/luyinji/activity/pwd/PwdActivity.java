/*
 * Gates a note's detail screen behind a four-digit PIN keypad. onCreate binds views, then initData
 * reads the note id from the "intent_note" extra and loads the note. If the note has pwdEnable 0
 * or no "note_password" preference is stored, it goes straight to the detail screen. Digit keys
 * use touch listeners: ACTION_DOWN highlights the key and appends a digit to mPassword, and
 * ACTION_UP restores the key and runs passwordCheck, which compares the joined digits with the
 * stored preference. The ivPasswords dots mirror mPassword's length, blue for filled and gray for
 * empty.
 */
package com.elnorio.luyinji.activity.pwd;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

import java.util.ArrayList;
import java.util.List;

public class PwdActivity extends BaseActivity {

    private static final String TAG = "PwdActivity";
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_no_1)
    ImageView ivNo1;
    @BindView(R.id.iv_no_2)
    ImageView ivNo2;
    @BindView(R.id.iv_no_3)
    ImageView ivNo3;
    @BindView(R.id.iv_no_4)
    ImageView ivNo4;
    @BindView(R.id.iv_no_5)
    ImageView ivNo5;
    @BindView(R.id.iv_no_6)
    ImageView ivNo6;
    @BindView(R.id.iv_no_7)
    ImageView ivNo7;
    @BindView(R.id.iv_no_8)
    ImageView ivNo8;
    @BindView(R.id.iv_no_9)
    ImageView ivNo9;
    @BindView(R.id.iv_no_0)
    ImageView ivNo0;
    @BindView(R.id.iv_no_clear)
    ImageView ivNoClear;
    @BindViews({R.id.iv_password_0, R.id.iv_password_1, R.id.iv_password_2, R.id.iv_password_3})
    List<ImageView> ivPasswords;

    /**
     * Digits entered so far, in order. Its size never exceeds ivPasswords.size() because
     * passwordAdd refuses extra digits, and that same size picks the last filled dot.
     */
    private List<Integer> mPassword = new ArrayList<>();
    /**
     * Digits joined as a string at the last full-length check, e.g. [1,2,0,9] becomes "1209".
     */
    private String mLastPassword = "";  // 最后输入的密码

    /**
     * Id passed on to NoteDetailActivity under the same "intent_note" key it arrived with.
     */
    private String mNoteId = "";
    private Note mNote = null;      // 笔记
    private View.OnTouchListener mNoTouchListener;
    private View.OnTouchListener mNoClearTouchListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd);
        ButterKnife.bind(this);

        initData();
        initViews();
    }



    private final void initData(){
        // Without a note id there is nothing to unlock, so the screen closes before any lookup.
        if(getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("intent_note"))){
            finish();
            return;
        }

        //获取note id
        mNoteId = getIntent().getStringExtra("intent_note");



        mNote = NoteManager.Instance().getNoteById(mNoteId);

        //获取密码
        String password = LYJPreference.Instance().getString("note_password","");
        //没有对应的受保护笔记不需要此页面
        if(mNote==null ){
            finish();
            return;
        }
        //还没有设置密码和没有开启密码
        if(mNote.pwdEnable == 0 || TextUtils.isEmpty(password)){
            jump2NoteDetail();
        }
    }

    private final void initViews(){

        // 数字点击事件
        mNoTouchListener = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                // One listener serves all ten digit keys, and the view id picks both the key image
                // and the digit. A new key therefore needs a case here and a setOnTouchListener
                // call below.
                switch(v.getId()){
                    case R.id.iv_no_0: {
                        setTouchDrawable(ivNo0, event, R.drawable.img_no_0, 0);
                    }break;
                    case R.id.iv_no_1: {
                        setTouchDrawable(ivNo1, event, R.drawable.img_no_1, 1);
                    }break;
                    case R.id.iv_no_2: {
                        setTouchDrawable(ivNo2, event, R.drawable.img_no_2, 2);
                    }break;
                    case R.id.iv_no_3: {
                        setTouchDrawable(ivNo3, event, R.drawable.img_no_3, 3);
                    }break;
                    case R.id.iv_no_4: {
                        setTouchDrawable(ivNo4, event, R.drawable.img_no_4, 4);
                    }break;
                    case R.id.iv_no_5: {
                        setTouchDrawable(ivNo5, event, R.drawable.img_no_5, 5);
                    }break;
                    case R.id.iv_no_6: {
                        setTouchDrawable(ivNo6, event, R.drawable.img_no_6, 6);
                    }break;
                    case R.id.iv_no_7: {
                        setTouchDrawable(ivNo7, event, R.drawable.img_no_7, 7);
                    }break;
                    case R.id.iv_no_8: {
                        setTouchDrawable(ivNo8, event, R.drawable.img_no_8, 8);
                    }break;
                    case R.id.iv_no_9: {
                        setTouchDrawable(ivNo9, event, R.drawable.img_no_9, 9);
                    }break;
                }
                // Returning true on ACTION_DOWN is what keeps the later ACTION_UP coming to this
                // listener.
                return true;
            }
        };

        // 数字退位点击事件
        mNoClearTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Backspace acts on release rather than press, so one tap removes exactly one
                // digit.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivNoClear.setImageDrawable(getDrawable(R.drawable.img_no_clear_selected));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ivNoClear.setImageDrawable(getDrawable(R.drawable.img_no_clear_unselected));
                    passwordDec();
                }
                return true;
            }
        };

        ivNo1.setOnTouchListener(mNoTouchListener);
        ivNo2.setOnTouchListener(mNoTouchListener);
        ivNo3.setOnTouchListener(mNoTouchListener);
        ivNo4.setOnTouchListener(mNoTouchListener);
        ivNo5.setOnTouchListener(mNoTouchListener);
        ivNo6.setOnTouchListener(mNoTouchListener);
        ivNo7.setOnTouchListener(mNoTouchListener);
        ivNo8.setOnTouchListener(mNoTouchListener);
        ivNo9.setOnTouchListener(mNoTouchListener);
        ivNo0.setOnTouchListener(mNoTouchListener);
        ivNoClear.setOnTouchListener(mNoClearTouchListener);

        // All dots start gray, meaning no digit has been entered.
        for (ImageView iv : ivPasswords) {
            iv.setImageResource(R.drawable.bg_gray_oval_14);
        }
    }

    /**
     * Back closes the keypad without opening the note.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:{
                finish();
            } break;
        }
    }

    // 设置带背景的数字drawable
    private void setTouchDrawable(ImageView iv, MotionEvent event, int resId, int number){
        // Each touch builds a two-layer drawable with the digit image under an overlay:
        // bg_no_selected while pressed, the trans colour on release. The digit is recorded on
        // press, but the check waits for release, so the fourth digit is compared only when the
        // finger lifts.
        LayerDrawable layerDrawable;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layerDrawable = new LayerDrawable(new Drawable[] {
                    getDrawable(resId),
                    getDrawable(R.drawable.bg_no_selected)
            });
            iv.setImageDrawable(layerDrawable);

            // 将密码放入list
            passwordAdd(number);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            layerDrawable = new LayerDrawable(new Drawable[] {
                    getDrawable(resId),
                    getDrawable(R.color.trans)
            });
            iv.setImageDrawable(layerDrawable);

            passwordCheck();
        }
    }

    // 将数字加入password
    private void passwordAdd(int num) {
        // 输入框已满时忽略
        if (mPassword.size() >= ivPasswords.size()) {
            return;
        }
        // The dot to fill sits at the new size minus one, so the first digit fills ivPasswords[0]
        // and the fourth fills ivPasswords[3].
        mPassword.add(num);

        // 将password放入输入框
        ivPasswords.get(mPassword.size()-1).setImageResource(R.drawable.bg_blue_oval_14);
    }

    // 退位一个数字
    private void passwordDec() {
        // On empty input backspace does nothing. Otherwise the last dot is grayed before the digit
        // is removed, because the dot's index comes from the current size.
        if (mPassword.size() > 0 ) {
            ivPasswords.get(mPassword.size()-1).setImageResource(R.drawable.bg_gray_oval_14);

            mPassword.remove(mPassword.size()-1);
        }
    }

    // 判断密码是否合法
    private void passwordCheck() {

        // Fewer than four digits means input is incomplete, so no comparison is made; since
        // passwordAdd caps the list at four, the comparison sees exactly four. On a mismatch
        // nothing is cleared, and the user backspaces to retry.
        if (mPassword.size() < 4) {
            return;
        }

        // 密码 转成字符串
        mLastPassword = list2String(mPassword);

        // The stored value is read again on each check, defaulting to empty. An empty stored value
        // never equals a four-digit string.
        String content = LYJPreference.Instance().getString("note_password","");

        if(mLastPassword.equals(content)){
            jump2NoteDetail();
        }

    }

    /**
     * 跳转到笔记详情
     */
    private void jump2NoteDetail(){
        // The note id is forwarded so the detail screen loads the same note, and finish removes
        // the keypad from the back stack.
        Intent intent = new Intent(PwdActivity.this, NoteDetailActivity.class);
        intent.putExtra("intent_note",mNoteId);
        startActivity(intent);
        finish();
    }

    /**
     * list to string
     */
    private String list2String(List<Integer> list){
        // Each Integer is appended in decimal, so each digit 0-9 gives one character and [0,0,1,2]
        // gives "0012", keeping leading zeros.
        StringBuilder builder = new StringBuilder();
        for (Integer i : list){
            builder.append(i);
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
