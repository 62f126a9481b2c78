/*
 * Plays one recorded wav file, draws its waveform and lets the user seek, change speed, set a stop
 * timer, place numbered marks, keep or remove a range, rename, share or delete the recording.
 * Intent extras supply the base file name and the mark times in ms. initData starts a waveform
 * thread and an asynchronous player, and onPrepared sets mOriginDuration, which every
 * time-to-pixel conversion divides by (x = time * screen width / duration). mPlayPosition is the
 * shared position that seeks and play() use, while mFlagAddTime and mFlagNum are kept in step,
 * keyed by mark time. After a cut or rename, loadFromFile and initPlayer rebuild the waveform and
 * the player.
 */
package com.elnorio.luyinji.activity.record;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;
import com.elnorio.luyinji.activity.record.noteimport.NoteImportRecordActivity;
import com.elnorio.luyinji.activity.translation.record.Record2WordActivity;
import com.elnorio.luyinji.util.DateUtil;
import com.elnorio.luyinji.util.FileUtil;
import com.elnorio.luyinji.util.PathUtil;
import com.elnorio.luyinji.util.PlatformUtil;
import com.elnorio.luyinji.util.ScreenUtil;
import com.elnorio.luyinji.util.ToastUtil;
import com.elnorio.luyinji.util.media.Audio;
import com.elnorio.luyinji.util.media.AudioEditUtil;
import com.elnorio.luyinji.util.timer.ICountTimer;
import com.elnorio.luyinji.util.timer.RxCountTimer;
import com.elnorio.luyinji.view.FlagMarkView;
import com.elnorio.luyinji.view.HorizontalCutView;
import com.elnorio.luyinji.view.MarkProgressView;
import com.cokus.wavelibrary.utils.SoundFile;
import com.cokus.wavelibrary.view.WaveformView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mutable state is shared between UI callbacks, a 100 ms tick, player callbacks and one background
 * thread; that thread writes mSoundFile and hands the drawing back to the UI thread through
 * runOnUiThread.
 */
public class EditRecordActivity extends BaseActivity {

    private static final String TAG = "EditRecordActivity";
    @BindView(R.id.iv_forward_5s)
    ImageView ivForward5s;
    @BindView(R.id.iv_record_play)
    ImageView ivRecordPlay;
    @BindView(R.id.iv_back_5s)
    ImageView ivBack5s;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_record_duration)
    TextView tvRecordTime;
    @BindView(R.id.wave_view)
    WaveformView waveView;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.iv_rename_record)
    ImageView ivRenameRecord;
    @BindView(R.id.tv_speed_up)
    TextView tvSpeedUp;
    @BindView(R.id.tv_process_time)
    TextView tvProcessTime;
    @BindView(R.id.iv_close_timer)
    ImageView ivCloseTimer;
    @BindView(R.id.iv_back_2_start)
    ImageView ivBack2Start;
    @BindView(R.id.cut_view)
    HorizontalCutView cutView;
    @BindView(R.id.iv_mark_edit)
    ImageView ivMarkEdit;
    @BindView(R.id.rl_mark)
    RelativeLayout rlMark;
    @BindView(R.id.iv_cut_record)
    ImageView ivCutRecord;
    @BindView(R.id.iv_add_mark)
    ImageView ivAddMark;
    @BindView(R.id.rl_cut_view)
    RelativeLayout rlCutView;
    @BindView(R.id.iv_more_function)
    ImageView ivMoreFunction;
    @BindView(R.id.ll_2_word)
    LinearLayout ll2Word;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_tool1)
    LinearLayout llTool1;
    @BindView(R.id.view_progress_mark)
    MarkProgressView viewProgressMark;
    @BindView(R.id.ll_local_save)
    LinearLayout llLocalSave;
    @BindView(R.id.tv_cancel_cut)
    TextView tvCancelCut;
    @BindView(R.id.tv_delete_cut_record)
    TextView tvDeleteCutRecord;
    @BindView(R.id.tv_retain_cut_record)
    TextView tvRetainCutRecord;

    /**
     * Replaced by initPlayer after each cut or rename and released in onDestroy.
     */
    private MediaPlayer mPlayer;
    /**
     * Position in ms that play() seeks to; the seek bar, handle drag, ±5 s buttons, pause and the
     * tick update it, and completion resets it to 0.
     */
    private int mPlayPosition = 1;
    private SoundFile mSoundFile;
    /**
     * Created on demand in startTimer and set back to null by stopCounter, so each onResume gets a
     * fresh timer.
     */
    private RxCountTimer mTimer = null;
    /**
     * Kept between plays: onSeekComplete applies it each time playback starts.
     */
    private float mSpeed = 1f;
    private File mFile;
    private boolean mIsInitialed = false;
    /**
     * Integer.MAX_VALUE means no stop timer is set; otherwise it holds the seconds of playing
     * after which playback stops.
     */
    private int mCloseSeconds = Integer.MAX_VALUE;
    /**
     * Counts 100 ms ticks spent playing, so it is in tenths of a second.
     */
    private int mPlayTime = 0;
    /**
     * Stays 0 until the player calls onPrepared; the seek bar, handle and add-mark handlers check
     * for a positive value before dividing by it.
     */
    private int mOriginDuration;// 录音文件时长ms
    /**
     * Choices for the speed and stop-timer dialogs, parsed from JSON in initData; each value is
     * kept as a string and parsed when picked.
     */
    private List<SelectDialog.ItemEntity> mSpeedEntity;
    private List<SelectDialog.ItemEntity> mTimerEntity;
    private boolean mIsMarkEditable = false;
    /**
     * Mark views currently added to rlMark; editMark and the cut actions walk this list.
     */
    private List<FlagMarkView> mFlagMarkViewList;
    /**
     * Each entry must also be a key of mFlagNum, because addMark and the cut loops look its number
     * up there.
     */
    private ArrayList<Integer> mFlagAddTime;// 添加标签时间戳
    /**
     * Only grows, so a new mark gets mMaxNum + 1 and a deleted mark's number is not reused.
     */
    private int mMaxNum;// 标签最大numindex
    /**
     * Set by a rename, whose mark views stay on screen, so the next onPrepared skips redrawing
     * them once and clears the flag.
     */
    private boolean mIsRename = false;
    /**
     * True only between start and stop of a user drag, so setProgress calls made by code do not
     * move playback.
     */
    private boolean mIsSeekBarTouched = false;
    private Map<Integer, Integer> mFlagNum;// 时间戳map标签num, Integer是时间戳ms
    private FlagMarkView.IListener mMarkListener = null;
    /**
     * Pixel width that stands for the whole recording in every time-to-x conversion.
     */
    private int mScreenWidth;
    private MoreFunctionDialog mMoreFuncDialog = null;
    private String mFileName;
    private String mLabel = "";
    private Thread mLoadSoundFileThread;
    /**
     * True while the progress handle is movable; the tick and updateProgressMark then leave the
     * handle and mPlayPosition to the drag.
     */
    private boolean mIsProcessMarkMoveAble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before initData because its callbacks and the posted waveform runnable use
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_record);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @OnClick({R.id.iv_rename_record, R.id.iv_record_play,
            R.id.iv_back_5s, R.id.iv_back_2_start, R.id.iv_forward_5s,
            R.id.tv_speed_up, R.id.iv_close_timer, R.id.iv_back,
            R.id.iv_mark_edit, R.id.iv_cut_record, R.id.tv_delete_cut_record, R.id.tv_retain_cut_record, R.id.tv_cancel_cut,
            R.id.iv_add_mark, R.id.tv_label, R.id.iv_more_function, R.id.ll_2_word, R.id.tv_file_name})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retain_cut_record:// 截取音频保存
                retainCutRecord();
                break;
            case R.id.tv_delete_cut_record:
                deleteCutRecord();
                break;
            case R.id.iv_rename_record:
                saveFile();
                break;
            case R.id.iv_record_play:// 点击播放按钮
                // The play button is disabled until onPrepared, so mPlayer exists and is prepared
                // here.
                if (!mPlayer.isPlaying()) {
                    play();
                } else {
                    pause();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_5s:// 快退5s
                back5s();
                break;
            case R.id.iv_cut_record:// 剪辑录音文件
                initCutView();
                break;
            case R.id.iv_forward_5s:// 快进5s
                forward5s();
                break;
            case R.id.iv_back_2_start:
                back2Start();
                break;
            case R.id.tv_speed_up:
                openSpeedDialog();
                break;
            case R.id.iv_add_mark:
            case R.id.tv_label:
                addLabel();
                break;
            case R.id.iv_close_timer:
                openTimerDialog();
                break;
            case R.id.iv_more_function:
                moreFunction();
                break;
            case R.id.ll_2_word:
                translate2Word();
                break;
            case R.id.iv_mark_edit:// 编辑标签
                editMark();
                break;
            case R.id.tv_file_name:
                renameFile();// 重命名录音日志
                break;
        }
        // 剪辑操作结束后回到播放模式
        if (view.getId() == R.id.tv_retain_cut_record || view.getId() == R.id.tv_delete_cut_record
                || view.getId() == R.id.tv_cancel_cut) {
            switch2Play();
        }
    }

    /**
     * Opens the dialog pre-filled with the current label; the chosen text replaces mLabel and the
     * label view.
     */
    private void addLabel() {
        new RecordAddLabelDialog(this, mLabel, new RecordAddLabelDialog.IAddLabel() {
            @Override
            public void addLabel(String label) {
                mLabel = label;
                tvLabel.setText(mLabel);
            }
        }).show();
    }

    /**
     * Writes nothing; the wav is already on disk, and this only reports its current path in a
     * toast.
     */
    private void saveFile() {
        ToastUtil.showToast(getString(R.string.save_success) + mFile.getAbsolutePath());
    }

    private void translate2Word() {// generate text from wav
        // The path is rebuilt from mFileName, and only the base name plus ".wav" is passed on, not
        // a full path.
        if (!new File(PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav").exists()) { // 音频文件被删除
            return;
        }
        Intent intent = new Intent(this, Record2WordActivity.class);
        intent.putExtra("intent_record", mFileName + ".wav");
        startActivity(intent);
    }

    private void moreFunction() {
        mMoreFuncDialog.show();

    }

    private void openTimerDialog() {
        // The picked value is in seconds. Resetting mPlayTime starts the count from this choice,
        // so picking "300" stops playback after five minutes of playing.
        new SelectDialog(this, getString(R.string.stop_play), mTimerEntity, new SelectDialog.IItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mPlayTime = 0;
                mCloseSeconds = Integer.parseInt(mTimerEntity.get(pos).value);
            }
        }).show();
    }

    private void openSpeedDialog() {
        // The label is shown at once; setPlayerSpeed applies the rate now only if playing,
        // otherwise at the next start.
        new SelectDialog(this, getString(R.string.play_speed), mSpeedEntity, new SelectDialog.IItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                tvSpeedUp.setText(mSpeedEntity.get(pos).label);
                float speed = Float.parseFloat(mSpeedEntity.get(pos).value);
                setPlayerSpeed(speed);
            }
        }).show();
    }

    /**
     * Builds mark state from the intent before the player exists. Marks are numbered by list
     * order: intent_mark [1200, 5400] gives mFlagNum {1200→1, 5400→2} and mMaxNum 2. Two equal
     * times share one map entry holding the later number.
     */
    private void initData() {
        mFlagMarkViewList = new ArrayList<>();
        mScreenWidth = ScreenUtil.getScreenWith(this);

        String speedJson = "[{\"label\":\"0.25x\",\"value\":\"0.25\"},{\"label\":\"0.5x\",\"value\":\"0.5\"},{\"label\":\"1x\",\"value\":\"1\"},{\"label\":\"1.5x\",\"value\":\"1.5\"},{\"label\":\"2x\",\"value\":\"2\"},{\"label\":\"3x\",\"value\":\"3\"}]";
        mSpeedEntity = new Gson().<List<SelectDialog.ItemEntity>>fromJson(speedJson, new TypeToken<List<SelectDialog.ItemEntity>>() {
        }.getType());

        String timerJson = "[{\"label\":\"5分钟后\",\"value\":\"300\"},{\"label\":\"10分钟后\",\"value\":\"600\"},{\"label\":\"15分钟后\",\"value\":\"900\"},{\"label\":\"20分钟后\",\"value\":\"1200\"},{\"label\":\"30分钟后\",\"value\":\"1800\"},{\"label\":\"60分钟后\",\"value\":\"3600\"}]";
        mTimerEntity = new Gson().<List<SelectDialog.ItemEntity>>fromJson(timerJson, new TypeToken<List<SelectDialog.ItemEntity>>() {
        }.getType());

        // The extra must be present, because size() is called on it right away.
        mFlagAddTime = getIntent().getIntegerArrayListExtra("intent_mark");
        mFlagNum = new ConcurrentHashMap<Integer, Integer>();
        for (int i = 0; i < mFlagAddTime.size(); i++) {
            mFlagNum.put(mFlagAddTime.get(i), i + 1);
        }

        mMaxNum = mFlagAddTime.size();
        mFileName = getIntent().getStringExtra("intent_record");
        mFile = new File(PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav");
        // A single listener is shared by all mark views; it finds a mark's entries through the
        // view tag, which holds the mark's time in ms.
        mMarkListener = new FlagMarkView.IListener() {
            @Override
            public void onDeleteMark(FlagMarkView view) {// 删除标签

                // The Integer cast selects remove(Object), removing the time value rather than the
                // element at that index.
                mFlagAddTime.remove((Integer) view.getTag());
                mFlagNum.remove(view.getTag());
                mFlagMarkViewList.remove(view);
                rlMark.removeView(view);
                if (mFlagMarkViewList.size() <= 0) {
                    switch2Play();
                }
            }

            @Override
            public void onMoveMark(FlagMarkView view, int left) {// 编辑模式移动标签
                // The mark keeps its number but is stored under the time of its new x. The tag is
                // updated so later delete or move calls find it.
                int target = (int) ((long) left * mOriginDuration / mScreenWidth);
                // Example: left 540 px on a 1080 px screen with a 60000 ms recording gives target
                // 30000 ms.
                int number = mFlagNum.get(view.getTag());
                mFlagAddTime.remove((Integer) view.getTag());
                mFlagNum.remove(view.getTag());

                mFlagAddTime.add(target);
                mFlagNum.put(target, number);
                view.setTag(target);
            }
        };

        // loadFromFile sleeps 300 ms on this thread, then starts the waveform thread; initPlayer
        // returns before preparation finishes.
        loadFromFile();
        initPlayer();
    }

    private void initView() {
        // The waveform stays hidden until the loading thread posts it, and the play button stays
        // disabled until onPrepared.
        tvFileName.setText(mFileName);

        rlCutView.setVisibility(View.GONE);
        waveView.setVisibility(View.GONE);
        ivRecordPlay.setEnabled(false);
        tvProcessTime.setText("00:00:00");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {// 拖动进度条
                // Progress set by the tick or by the ±5 s buttons stops here, so only user drags
                // change the position.
                if (!mIsSeekBarTouched) {
                    return;
                }
                if (mOriginDuration <= 0) {
                    ToastUtil.showToast(getString(R.string.wait_record_loading));
                    seekBar.setProgress(0);
                    return;
                }
                // Progress is a percentage: 25 on a 60000 ms recording gives 15000 ms.
                mPlayPosition = progress * mOriginDuration / 100;
                tvProcessTime.setText(DateUtil.getDateFromSecond(mPlayPosition / 1000));
                updateProgressMark(mPlayPosition);
                // When paused, only mPlayPosition moves; the next play() seeks there.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.seekTo(mPlayPosition);// 播放中seek才会有效

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsSeekBarTouched = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsSeekBarTouched = false;
            }
        });

        viewProgressMark.setClickListener(new MarkProgressView.IClickListener() {
            @Override
            public void onTopClick() {// 点击添加标签
                if (mOriginDuration <= 0) {
                    ToastUtil.showToast(getString(R.string.wait_record_loading));
                    return;
                }
                // The handle's x maps back to ms: x 270 on a 1080 px screen with 60000 ms gives
                // 15000. The mark gets the next number and is stored in both collections before
                // addMark looks its number up.
                int flagTime = (int) (viewProgressMark.getX() * mOriginDuration / mScreenWidth);
                mFlagAddTime.add(flagTime);
                mMaxNum++;
                mFlagNum.put(flagTime, mMaxNum);
                addMark(flagTime);
            }

            @Override
            public void onBottomClick(boolean moveable) {// 可移动时不可播放进度是退播放模式
                // Stored before the checks, so dragging freezes tick updates of the handle even
                // while playback continues.
                mIsProcessMarkMoveAble = moveable;
                if (moveable) {
                    if (mOriginDuration <= 0) {
                        ToastUtil.showToast(getString(R.string.wait_record_loading));
                        return;
                    }
                } else {
                    // On release, a playing player jumps to the dragged position; a paused one
                    // gets it from play() later.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.seekTo(mPlayPosition);
                    }
                }
            }

            @Override
            public void onMoving(int x) {// 拖动进度
                if (mOriginDuration <= 0) {
                    return;
                }
                // x 540 on 1080 px with 60000 ms gives 30000 ms; the long cast keeps the product
                // from overflowing int.
                mPlayPosition = (int) ((long) x * mOriginDuration / mScreenWidth);
                tvProcessTime.setText(DateUtil.getDateFromSecond(mPlayPosition / 1000));
                seekBar.setProgress(mPlayPosition * 100 / mOriginDuration);// 只改变进度，不触发seekbar监听
            }
        });

        // The three listeners are share, open in the note importer, and delete after a
        // confirmation dialog.
        mMoreFuncDialog = new MoreFunctionDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreFuncDialog.dismiss();
                PlatformUtil.shareFile(EditRecordActivity.this, mFile);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2NoteList();
                mMoreFuncDialog.dismiss();
            }
        }, new View.OnClickListener() {// 删除录音
            @Override
            public void onClick(View v) {
                mMoreFuncDialog.dismiss();
                new DeleteRecordDialog(EditRecordActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the pcm sibling if present and then the wav; any exception is
                        // ignored and the screen closes either way.
                        try {
                            File pcm = new File(PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm");
                            if (pcm.exists()) {
                                pcm.delete();
                            }
                            mFile.delete();
                        } catch (Exception e) {
                        }
                        finish();
                    }
                }).show();
            }
        });
    }

    private void jump2NoteList() {
        String path = PathUtil.getNoteRecordPath() + "/" + mFileName + ".wav";
        Intent intent = new Intent(this, NoteImportRecordActivity.class);
        // Passes the full wav path, whereas translate2Word passes only the file name.
        intent.putExtra("intent_record", path);
        startActivity(intent);
    }

    private void addMark(int flagTime) {
        // Inverse of the handle conversion: 15000 ms on 60000 ms and 1080 px gives x 270.
        int x = (int) ((long) flagTime * mScreenWidth / mOriginDuration);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The number comes from mFlagNum, so the time must already be a key there.
        FlagMarkView markView = new FlagMarkView(this, mFlagNum.get(flagTime), mScreenWidth, mMarkListener);
        markView.setLayoutParams(layoutParams);
        markView.setX(x);
        // The tag carries the time in ms; the delete and move callbacks use it as the key into
        // both collections.
        markView.setTag(flagTime);
        // New marks start locked; editMark toggles editing for every mark together.
        markView.setIsEditable(false);
        rlMark.addView(markView);
        mFlagMarkViewList.add(markView);
    }

    private void clearAllMark() {
        for (FlagMarkView mark : mFlagMarkViewList) {
            rlMark.removeView(mark);
        }
        mFlagMarkViewList.clear();
    }

    private void editMark() {
        // With no marks there is nothing to edit, and the mode is not toggled.
        if (mFlagMarkViewList == null || mFlagMarkViewList.size() == 0) {
            return;
        }

        mIsMarkEditable = !mIsMarkEditable;
        // While editing, the progress handle leaves play state, and each mark becomes editable and
        // draggable.
        viewProgressMark.setIsPlayState(!mIsMarkEditable);
        for (FlagMarkView mark : mFlagMarkViewList) {
            mark.setIsEditable(mIsMarkEditable);
            mark.setTouchable(mIsMarkEditable);
        }
    }

    private void initPlayer() {
        try {
            // A cut or a rename replaces the player: the old one is released first.
            if (mPlayer != null) {
                // Releasing the old player frees it before the file path changes.
                mPlayer.release();
            }
            mPlayer = new MediaPlayer();// 本地语音
            mPlayer.setDataSource(mFile.getAbsolutePath());
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation finishes later in onPrepared, which fills in the duration and enables
            // playing.
            mPlayer.prepareAsync(); // 非阻塞准备播放
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mIsInitialed = true;
                    ivRecordPlay.setEnabled(true);

                    // get duration
                    mOriginDuration = mPlayer.getDuration();
                    // Minutes are not wrapped into hours: 125000 ms shows "02:05".
                    String totalTime = String.format("%02d", mOriginDuration / 1000 / 60) + ":" + String.format("%02d", (mOriginDuration / 1000) % 60);
                    tvRecordTime.setText(totalTime);

                    // Marks are drawn only once the duration is known; after a rename the existing
                    // views are kept, so drawing is skipped.
                    if (mFlagAddTime == null || mFlagAddTime.size() == 0 || mOriginDuration <= 0 || mIsRename) {
                        mIsRename = false;
                        return;
                    }
                    // After a cut, the lists were rebuilt and the views removed, so the marks are
                    // redrawn here at their shifted times against the new duration.
                    for (Integer flagPos : mFlagAddTime) {
                        addMark(flagPos);
                    }
                }
            });
            mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() { // 当播放时拖动到某个位置后的监听
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    // Every seek from play(), ±5 s, back-to-start or a drag ends here and starts
                    // playback, so play() works only through a seek.
                    mediaPlayer.start();
                    // Speed is set again after each start so mSpeed holds across seeks.
                    mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(mSpeed));
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {// 停止播放
                    // The next play starts from 0, and the handle is parked flush with the right
                    // edge so it stays fully visible.
                    mPlayPosition = 0;
                    ivRecordPlay.setImageResource(R.drawable.img_start_play);
                    seekBar.setProgress(100);
                    int position = mPlayer.getCurrentPosition();
                    tvProcessTime.setText(DateUtil.getDateFromSecond(position / 1000));
                    int x = mScreenWidth - viewProgressMark.getWidth();
                    viewProgressMark.setX(x);
                    viewProgressMark.setTargetX(x);
                }
            });
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    ToastUtil.showToast(getString(R.string.player_error) + ":" + what + "-" + extra);
                    // Returning false lets MediaPlayer go on to call the completion listener,
                    // which resets the position and the button.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFromFile() {
        try {
            // The pause blocks the calling thread, which is the UI thread for all callers shown
            // here.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mLoadSoundFileThread = new Thread() {
            @Override
            public void run() {// load sound file to draw waveform
                try {
                    // Decoding the whole file runs off the UI thread; a null result leaves the
                    // waveform as it was.
                    mSoundFile = SoundFile.create(mFile.getAbsolutePath(), null);
                    if (mSoundFile == null) {
                        return;
                    }
                    Runnable runnable = new Runnable() {// 在主线程绘制
                        @Override
                        public void run() {
                            finishOpeningSoundFile();
                            waveView.setVisibility(View.VISIBLE);
                        }
                    };
                    // Views may only be changed on the main thread, so the drawing is posted
                    // there.
                    runOnUiThread(runnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    private void finishOpeningSoundFile() {// 设置波形数据并按屏幕密度重新计算高度
        waveView.setSoundFile(mSoundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Wave heights are scaled by screen density, so the drawn height is consistent across
        // screens.
        waveView.recomputeHeights(density);
    }

    private void startTimer() {
        // Built once per resume; onStop nulls it so the next onResume builds a new one.
        if (mTimer == null) {
            mTimer = new RxCountTimer(new ICountTimer() {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        // time
                        mPlayTime++;
                        // Position is read only while playing, so a paused player leaves the
                        // display as the last action set it.
                        int position = mPlayer.getCurrentPosition();
                        // ±5 s and the handle start from here; a dragged handle keeps its place.
                        if (!mIsProcessMarkMoveAble) {
                            mPlayPosition = position;
                        }
                        tvProcessTime.setText(DateUtil.getDateFromSecond(position / 1000));

                        // progress
                        if (mPlayer.getDuration() > 0) {
                            // 30000 ms played of 60000 ms gives 50.
                            int percent = mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration();
                            seekBar.setProgress(percent);
                        }

                        // mark
                        updateProgressMark(position);
                    }
                    // One-shot stop timer. The click toggles playback, which pauses it when
                    // playing, and mCloseSeconds goes back to MAX_VALUE so it fires once.
                    // mPlayTime grows by one per 100 ms tick only while playing and is reset by
                    // play() and by choosing a timer; mCloseSeconds is in seconds.
                    if (mPlayTime / 10 >= mCloseSeconds) {
                        // With 300 chosen, mPlayTime reaches 3000 after five minutes of playing;
                        // the limit is reset before performClick so the stop runs once.
                        mCloseSeconds = Integer.MAX_VALUE;
                        ivRecordPlay.performClick();
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
        // The total is Integer.MAX_VALUE ms, so the 100 ms tick is ended by stopCounter rather
        // than by finishing.
        mTimer.countDownMillis(Integer.MAX_VALUE, 100L);// 倒计时每个1/10s刷新一次
    }

    /**
     * Called from onStop; the UI does not refresh while stopped.
     */
    private void stopCounter() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    private void play() {
        // The stop timer counts from this start.
        mPlayTime = 0;
        ivRecordPlay.setImageResource(R.drawable.img_pause_play);
        // Playback itself starts in onSeekComplete once this seek finishes.
        mPlayer.seekTo(mPlayPosition, MediaPlayer.SEEK_CLOSEST);// 底层超过后面，返回最近才可继续播放
    }

    private void pause() {
        // Saving the position makes the next play() resume from here.
        ivRecordPlay.setImageResource(R.drawable.img_play_record);
        mPlayer.pause();
        mPlayPosition = mPlayer.getCurrentPosition();
    }

    private void back5s() {
        // Clamped at 0: 12000 gives 7000, 3000 gives 0.
        mPlayPosition = mPlayPosition - 5000 > 0 ? mPlayPosition - 5000 : 0;
        if (mPlayer.getDuration() > 0) {
            seekBar.setProgress(mPlayPosition * 100 / mPlayer.getDuration());
        }
        tvProcessTime.setText(DateUtil.getDateFromSecond(mPlayPosition / 1000));

        updateProgressMark(mPlayPosition);

        // When paused, only the display and mPlayPosition change; play() later seeks there.
        if (mPlayer.isPlaying()) {// 拖动需要播放中才有效
            mPlayer.seekTo(mPlayPosition, MediaPlayer.SEEK_CLOSEST);// 拖动需要播放中才有效
        }
    }

    private void forward5s() {
        // Clamped at the duration: with 60000 ms, 58000 gives 60000.
        mPlayPosition = mPlayPosition + 5000 > mPlayer.getDuration() ? mPlayer.getDuration() : mPlayPosition + 5000;
        if (mPlayer.getDuration() > 0) {
            seekBar.setProgress(mPlayPosition * 100 / mPlayer.getDuration());
        }
        tvProcessTime.setText(DateUtil.getDateFromSecond(mPlayPosition / 1000));

        updateProgressMark(mPlayPosition);

        if (mPlayer.isPlaying()) {// 拖动需要播放中才有效
            mPlayer.seekTo(mPlayPosition, MediaPlayer.SEEK_CLOSEST);// 拖动需要播放中才有效
        }
    }

    private void back2Start() {
        // When paused, nothing changes, including mPlayPosition.
        if (mPlayer.isPlaying()) {// seekto需要播放中才有效
            mPlayPosition = 0;
            mPlayer.seekTo(mPlayPosition, MediaPlayer.SEEK_CLOSEST);// 拖动位置不是关键帧，会暂停播放
        }

    }

    private void setPlayerSpeed(float speed) {
        // Stored first so onSeekComplete uses it on the next start when the player is not playing
        // now.
        mSpeed = speed;
        if (mPlayer.isPlaying()) {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(mSpeed));
        }
    }

    private void initCutView() {
        // Play controls and marks are hidden while cutting.
        switch2Cut();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cutView.getLayoutParams();
        // The cut window covers 5 s of audio: 60000 ms on 1080 px gives 90 px; shorter recordings
        // get the full width.
        if (mOriginDuration < 5000) {
            layoutParams.width = mScreenWidth;
        } else {
            layoutParams.width = mScreenWidth * 5000 / mOriginDuration;
        }
        cutView.setLayoutParams(layoutParams);
        cutView.requestLayout();
    }

    private void updateProgressMark(int position) {
        // A drag owns the handle, so programmatic updates are skipped.
        if (mIsProcessMarkMoveAble) {
            return;
        }
        int x = 0;
        if (mOriginDuration > 0) {
            x = (int) ((long) position * mScreenWidth / mOriginDuration);
        }
        // At the end position x equals the width, so the handle is moved left by its own width to
        // stay fully on screen.
        if (x >= mScreenWidth) {
            x = mScreenWidth - viewProgressMark.getWidth();
        }
        viewProgressMark.setTargetX(x);
        viewProgressMark.setX(x);
    }

    /**
     * Keeps only the selected range of both the pcm and wav files and moves the marks with it.
     * With a 6000–30000 ms range, a mark at 20000 moves to 14000 and one at 40000 is dropped.
     */
    private void retainCutRecord() {
        // cut wav file
        try {

            // Playback stops before the files change under the player.
            if (mPlayer.isPlaying()) {
                pause();
            }

            // cut pcm
            int startTime = (int) ((long) cutView.getLeft() * mOriginDuration / mScreenWidth);
            int endTime = (int) ((long) cutView.getRight() * mOriginDuration / mScreenWidth);

            String inFilePath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";
            File inputFile = new File(inFilePath);
            AudioEditUtil.cutPcmAudio(inputFile, startTime, endTime);

            // cut wav
            Audio audio = Audio.createAudioFromFile(mFile);
            File singleFile = AudioEditUtil.cutAudio(audio, startTime, endTime);
            // A null result keeps the previous wav as mFile.
            if (singleFile != null) {
                mFile = singleFile;
            }

            // keep flag
            ArrayList tempFlagList = new ArrayList<Integer>();
            // Numbers go to a new map, so a shifted time never overwrites another mark's entry.
            Map<Integer, Integer> tempFlagNum = new ConcurrentHashMap<Integer, Integer>();
            for (Integer time : mFlagAddTime) {
                if (time < startTime || time > endTime) {
                    continue;
                }
                int newTime = time - startTime;
                tempFlagList.add(newTime);
                int num = mFlagNum.get(time);
                tempFlagNum.put(newTime, num);
            }
            mFlagAddTime.clear();
            mFlagAddTime.addAll(tempFlagList);
            mFlagNum = tempFlagNum;
            // Views are removed here; onPrepared of the new player redraws them from the rebuilt
            // lists.
            for (FlagMarkView mark : mFlagMarkViewList) {
                rlMark.removeView(mark);
            }
            mFlagMarkViewList.clear();
            loadFromFile();// redraw wav
            initPlayer();// recreate mediaplayer because wav path has changed
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the selected range and joins the rest. Marks before it keep their time, marks inside
     * are dropped, and later marks move back by its length: with 10000–20000, a mark at 35000
     * becomes 25000.
     */
    private void deleteCutRecord() {
        try {

            if (mPlayer.isPlaying()) {
                pause();
            }

            int startTime = (int) ((long) cutView.getLeft() * mOriginDuration / mScreenWidth);
            int endTime = (int) ((long) cutView.getRight() * mOriginDuration / mScreenWidth);

            String outFilePath = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";// 录音文件名
            File outputFile = new File(outFilePath);
            AudioEditUtil.joinPcmFile(outputFile, startTime, endTime);

            Audio audio = Audio.createAudioFromFile(mFile);
            File singleFile = AudioEditUtil.joinAudioFile(audio, startTime, endTime);
            if (singleFile != null) {
                mFile = singleFile;
            }

            // keep flag
            ArrayList tempFlagList = new ArrayList<Integer>();
            Map<Integer, Integer> tempFlagNum = new ConcurrentHashMap<Integer, Integer>();
            for (Integer time : mFlagAddTime) {
                // The number is looked up before the range check, so every stored time needs an
                // entry in mFlagNum.
                int num = mFlagNum.get(time);
                if (time < startTime) {
                    tempFlagList.add(time);
                    tempFlagNum.put(time, num);
                    continue;
                }
                if (time > endTime) {
                    int newTime = time - (endTime - startTime);
                    tempFlagList.add(newTime);
                    tempFlagNum.put(newTime, num);
                    continue;
                }
            }
            mFlagAddTime.clear();
            mFlagAddTime.addAll(tempFlagList);
            mFlagNum = tempFlagNum;
            for (FlagMarkView mark : mFlagMarkViewList) {
                rlMark.removeView(mark);
            }
            mFlagMarkViewList.clear();
            loadFromFile();// redraw wav
            initPlayer();// recreate mediaplayer because wav path has changed
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switch2Play() {
        // Play and cut layouts are exclusive: each shows what the other hides, and marks appear
        // only in play mode.
        ivMoreFunction.setVisibility(View.VISIBLE);
        rlCutView.setVisibility(View.GONE);
        llTool1.setVisibility(View.VISIBLE);
        viewProgressMark.setIsPlayState(true);
        rlMark.setVisibility(View.VISIBLE);
    }

    private void switch2Cut() {
        ivMoreFunction.setVisibility(View.GONE);
        viewProgressMark.setIsPlayState(false);
        rlCutView.setVisibility(View.VISIBLE);
        llTool1.setVisibility(View.GONE);
        rlMark.setVisibility(View.GONE);
    }

    /**
     * Renames the wav and its pcm sibling to the new base name, then rebuilds the waveform and the
     * player for the new path.
     */
    private void renameFile() {
        new RenameRecordDialog(this, new RenameRecordDialog.IRenameListener() {
            @Override
            public void onRename(String fileName) {
                tvFileName.setText(fileName);
                String wavPath = PathUtil.getNoteRecordPath() + "/" + fileName + ".wav";
                // mFile takes whatever FileUtil.renameFile returns.
                mFile = FileUtil.renameFile(mFile, wavPath);

                // The pcm source must use the old mFileName, so this runs before mFileName is
                // updated.
                String pcmName = PathUtil.getNoteRecordPath() + "/" + mFileName + ".pcm";
                String pcmPath = PathUtil.getNoteRecordPath() + "/" + fileName + ".pcm";
                File pcm = new File(pcmName);
                if (pcm.exists()) {
                    FileUtil.renameFile(pcm, pcmPath);
                }

                mFileName = fileName;
                // The mark views were not cleared, so the flag stops onPrepared from adding
                // duplicates.
                mIsRename = true;
                loadFromFile();// redraw wav
                initPlayer();// recreate mediaplayer because wav path has changed
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh tick runs only while the activity is visible.
        startTimer();
    }

    @Override
    protected void onStop() {
        stopCounter();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A playing player is stopped before release, and the button shows the play image again.
        if (mPlayer != null && mPlayer.isPlaying()) {
            ivRecordPlay.setImageResource(R.drawable.img_play_record);
            mPlayer.stop();
        }
        // Paused or finished, the player is released too.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
