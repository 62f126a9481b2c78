/*
 * Collects one categorised feedback message on a screen that switches between a category list and
 * a text panel. Tapping a row shows the text panel, titled with that row's label, and remembers
 * the row's type code. The back arrow either returns to the list or closes the screen, depending
 * on pageType. A text watcher caps the length and sets the submit button's state. Submit checks
 * the trimmed text and passes the type code and text to HelpPresenter, which answers through
 * onFeedbackSuccess or onFeedbackError.
 */
package com.elnorio.luyinji.activity.mine.help;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.util.StringUtil;
import com.elnorio.luyinji.util.ToastUtil;

public class HelpActivity extends BaseActivity implements HelpContract.IHelpView{
    /**
     * Character cap: afterTextChanged cuts anything past it, and the counter shows it as the
     * denominator, e.g. "12/400".
     */
    private static final int MAX_WORD = 400;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_help_option)
    RelativeLayout rlHelpOption;
    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.et_help_content)
    EditText etHelpContent;
    @BindView(R.id.rl_help_content)
    RelativeLayout rlHelpContent;
    @BindView(R.id.lv_help_option)
    ListView lvHelpOption;
    @BindView(R.id.tv_word_sum)
    TextView tvWordSum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private HelpOptionAdapter adapter;
    /**
     * The back arrow reads this to choose between closing and returning to the list; a row tap
     * sets it to 2.
     */
    private int pageType = 1;// 1:选项 2:内容

    /**
     * Parallel to optionTypes: row position i shows options[i] and sends optionTypes[i], so both
     * arrays must keep the same length and order.
     */
    private String[] options;
    private String[] optionTypes;

    private HelpPresenter mPresenter = null;
    /**
     * The last text handed to the presenter, compared on submit so that identical text is not sent
     * twice.
     */
    private String mContent;
    /**
     * Type code of the tapped row, set only by the list click and sent with the text.
     */
    private String mOptionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // initData must run first, because initView builds the adapter from options and its
        // handlers use optionTypes and the presenter.
        initData();
        initView();
    }

    private void initData(){
        mPresenter = new HelpPresenter(this);
        options = new String[]{getString(R.string.about_ui),getString(R.string.about_function),getString(R.string.about_content),
                getString(R.string.about_order),getString(R.string.about_product),getString(R.string.about_other)};

        optionTypes = new String[]{"UI","FUNCTION","CONTENT","ORDER","PROD_SUGGEST","OTHER"};
    }

    private void initView() {
        // Start on the list panel, matching the initial pageType of 1.
        rlHelpContent.setVisibility(View.GONE);
        rlHelpOption.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageType == 1){
                    // 关闭当前页面
                    finish();
                }else if (pageType == 2){
                    // 返回到选项列表
                    pageType = 1;
                    rlHelpContent.setVisibility(View.GONE);
                    rlHelpOption.setVisibility(View.VISIBLE);
                    // Clearing the text fires afterTextChanged, which resets the counter to
                    // "0/400".
                    etHelpContent.setText("");
                }
            }
        });
        adapter = new HelpOptionAdapter(this,options);
        lvHelpOption.setAdapter(adapter);
        lvHelpOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 切换到反馈内容输入
                pageType = 2;
                rlHelpContent.setVisibility(View.VISIBLE);
                rlHelpOption.setVisibility(View.GONE);
                // The click position indexes both parallel arrays.
                tvHelpTitle.setText(options[position]);
                mOptionType = optionTypes[position];

            }
        });

        // 监听输入框输入内容的变化，及当前字数
        etHelpContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_WORD) { // 超出最大字数时截断
                    // Deleting from the same Editable fires the watcher again, and that pass finds
                    // the length within the cap. Pasting 450 characters keeps the first 400.
                    s.delete(MAX_WORD, s.length());
                }
                String str = etHelpContent.getText().toString();
                // Submit is disabled when StringUtil.stringFilter returns something other than the
                // text itself.
                if(!str.equals(StringUtil.stringFilter(str))){
                    tvSubmit.setEnabled(false);
                }else{
                    tvSubmit.setEnabled(true);
                }
                // Shows the length after truncation.
                tvWordSum.setText(s.length()+"/"+ MAX_WORD);

                // The enabled state is set again here, so the button ends up enabled exactly when
                // SPECIAL_CHAT finds no match in the text.
                if (StringUtil.SPECIAL_CHAT.matcher(s).find()){
                    tvSubmit.setEnabled(false);
                }else {
                    tvSubmit.setEnabled(true);
                }

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交反馈信息
                String content = etHelpContent.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(content)){
                    Toast.makeText(getApplicationContext(),getString(R.string.check_not_empty),Toast.LENGTH_SHORT).show();
                    return;
                }

                // After trimming, "abc" (3) is rejected and "abcd" (4) passes.
                if (content.length() < 4){
                    Toast.makeText(getApplicationContext(),getString(R.string.check_less_4word),Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text identical to the last submitted text is not sent again while it is on its
                // way; an error clears mContent, so the same text can be sent again.
                if (mPresenter != null && !content.equals(mContent)){
                    mContent = content;
                    // The result returns asynchronously through onFeedbackSuccess or
                    // onFeedbackError.
                    mPresenter.feedback(mOptionType,content);
                }
            }
        });
    }



    @Override
    public void onFeedbackSuccess() {
        ToastUtil.showToast(getString(R.string.thank_feedback));
        // The screen closes after the thank-you toast.
        finish();
    }

    @Override
    public void onFeedbackError(String msg) {
        mContent = null;
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null){
            // Detaching the view makes late network callbacks return early instead of reaching a
            // finished activity.
            mPresenter.destory();
        }
        super.onDestroy();
    }
}
