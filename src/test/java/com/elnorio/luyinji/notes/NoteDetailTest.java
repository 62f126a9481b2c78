/*
 * Drives the note editor screen under Robolectric, checking what lands in the database,
 * preferences, toasts and started intents. Each test opens NoteDetailActivity either empty or on a
 * stored note's id, then acts through typing, clicks and the latest dialog. Results of screens the
 * editor starts for a result are fed back with answer. Several tests save and then read the single
 * stored note through only, so each expects the note table to hold no other rows.
 */
package com.elnorio.luyinji.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.mine.member.MemberActivity;
import com.elnorio.luyinji.activity.note.detail.NoteDetailActivity;
import com.elnorio.luyinji.data.model.Note;
import com.elnorio.luyinji.data.model.Tag;
import com.elnorio.luyinji.data.source.db.manager.NoteImgManager;
import com.elnorio.luyinji.data.source.db.manager.NoteManager;
import com.elnorio.luyinji.data.source.db.manager.NoteTagManager;
import com.elnorio.luyinji.data.source.db.manager.TagManager;
import com.elnorio.luyinji.data.source.preference.LYJPreference;
import com.elnorio.luyinji.util.PathUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class NoteDetailTest extends NoteAreaTest {

    private static NoteDetailActivity newNote() {
        // An intent with no note extra makes the editor start a new note.
        return open(NoteDetailActivity.class, new Intent());
    }

    private static NoteDetailActivity openNote(Note note) {
        // The editor finds the stored note by its id under the "intent_note" extra.
        return open(NoteDetailActivity.class, new Intent().putExtra("intent_note", note.noteId));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Note only() {
        // Fails the test unless exactly one note comes back for the argument 0, then fetches the
        // list again and returns its single entry.
        assertEquals(1, NoteManager.Instance().getNotes(0).size());
        return NoteManager.Instance().getNotes(0).get(0);
    }

    /**
     * Writes four bytes into the app cache so the test has a real, non-empty file to offer as a
     * picked image or document.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file;
    }

    /** Hands the screen the result of the last screen it started for one. */
    private static void answer(Activity activity, Intent data) {
        // Consumes the pending for-result launch, so each answer pairs with the most recent start;
        // a second call with nothing pending would have no intent to take.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        // Lets the work posted while handling the result run before the test checks the screen.
        idle();
    }

    @Test
    public void newNoteIsWrittenStyledAndSaved() {
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_title, "Plan");
        type(activity, R.id.et_note_content, "buy milk");
        // The counter covers only the body: "buy milk" is 8 characters with its space, while
        // adding the title "Plan" would give 12.
        assertEquals("8字", text(activity, R.id.tv_note_cnt));
        click(activity, R.id.iv_menu_font);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_style).getVisibility());
        click(activity, R.id.iv_style_bold);
        click(activity, R.id.iv_style_line);
        click(activity, R.id.iv_style_bigger);
        click(activity, R.id.iv_color_red);
        click(activity, R.id.tv_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Note note = only();
        assertEquals("Plan", note.title);
        assertEquals("buy milk", note.content);
        assertEquals(1, note.styleBold);
        assertEquals(1, note.styleLine);
        // The bigger and red taps are expected to be stored as style values 2 and 2.
        assertEquals(2, note.styleFont);
        assertEquals(2, note.styleColor);

        // the on-screen back asks first, then saves the edit and leaves
        type(activity, R.id.et_note_content, "buy bread");
        click(activity, R.id.iv_back);
        // The back button first shows a confirm dialog; its ok saves the changed body, which then
        // replaces "buy milk" in the same single row.
        click(dialog(), R.id.tv_ok);
        assertEquals("buy bread", only().content);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readModeMoreMenuLocksPinsAndDeletes() {
        // A stored note password is in place before the lock option is used.
        LYJPreference.Instance().putString("note_password", "1234");
        Note note = note("Diary", "secret", "2026-01-02 10:00:00");
        NoteDetailActivity activity = openNote(note);
        assertEquals("Diary", text(activity, R.id.tv_title));
        // A stored note opens in read mode, with the body field disabled.
        assertFalse(activity.findViewById(R.id.et_note_content).isEnabled());

        click(activity, R.id.iv_more);
        click(dialog(), R.id.tv_pwd);
        assertEquals(1, NoteManager.Instance().getNoteById(note.noteId).pwdEnable);
        click(activity, R.id.iv_more);
        click(dialog(), R.id.tv_top);
        // Pinning is kept as the note's id in preferences, not on the note row.
        assertEquals(note.noteId, LYJPreference.Instance().getString("top_note_id", ""));

        click(activity, R.id.iv_more);
        click(dialog(), R.id.tv_del);
        // Delete asks again, so a second dialog's ok is needed before the row goes.
        click(dialog(), R.id.tv_ok);
        assertNull(NoteManager.Instance().getNoteById(note.noteId));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imagesComeFromCameraAlbumHandwritingAndTheViewer() throws Exception {
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_note_content, "pictures");
        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_capture);
        // peek leaves the camera launch pending, so answer can still consume it below.
        Intent camera = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // The camera result carries no data, since the photo goes to the content URI passed in
        // EXTRA_OUTPUT.
        answer(activity, null);

        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_albumn);
        answer(activity, new Intent().setData(Uri.fromFile(file("pick.jpg"))));
        click(activity, R.id.iv_menu_handwrite);
        // Handwriting answers with a path string under "intent_note_write"; it is the third image
        // after camera and album.
        answer(activity, new Intent().putExtra("intent_note_write", "/w/1.png"));
        ListView pics = activity.findViewById(R.id.lv_note_pics);
        assertEquals(3, pics.getAdapter().getCount());
        String picked = (String) pics.getAdapter().getItem(1);
        // Index 1 is the album pick, which must be copied into the note image folder rather than
        // kept at its cache path.
        assertTrue(picked.startsWith(PathUtil.getNoteImgPath()) && new File(picked).exists());

        // the viewer hands back the list left after a delete
        pics.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // All 3 images, camera, album and handwriting, are handed to the viewer.
        assertEquals(3, viewer.getStringArrayListExtra("intent_img_urls").size());
        viewer.getStringArrayListExtra("intent_img_urls").remove(0);
        // The viewer's answer carries its list without the first entry, so 3 images become the 2
        // stored on save.
        answer(activity, new Intent().putStringArrayListExtra("intent_img_urls", viewer.getStringArrayListExtra("intent_img_urls")));
        click(activity, R.id.tv_save);
        assertEquals(2, NoteImgManager.Instance().getNoteImgByNoteId(only().noteId).size());
    }

    @Test
    public void linkIsAddedSavedAndShownAgainForEditing() {
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_note_content, "see link");
        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_link);
        click(dialog(), R.id.tv_confirm);
        // An empty address is refused with a toast and the dialog stays open, so its fields can
        // still be filled.
        assertEquals("请输入链接地址", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.et_link_url)).setText("https://example.org/a");
        ((EditText) dialog().findViewById(R.id.et_link_name)).setText("spec");
        click(dialog(), R.id.tv_confirm);
        assertEquals("spec", text(activity, R.id.tv_link_name));
        click(activity, R.id.tv_save);

        NoteDetailActivity again = openNote(only());
        assertEquals("https://example.org/a", text(again, R.id.tv_link_url));
        // The reopened note is in read mode, so edit must be tapped before the add menu is used.
        click(again, R.id.iv_note_edit);
        click(again, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_link);
        // The link dialog reopens filled with the saved address and name.
        assertEquals("https://example.org/a", text(dialog(), R.id.et_link_url));
        assertEquals("spec", text(dialog(), R.id.et_link_name));
    }

    @Test
    public void documentNeedsVipThenIsCopiedOpenedAndRemoved() throws Exception {
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_note_content, "with a file");
        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_doc);
        // Without a VIP expiry in preferences, the document option leads to the member screen
        // instead of a picker.
        assertEquals(MemberActivity.class.getName(), startedName(activity));

        // A far future expiry lets the document option reach the picker.
        LYJPreference.Instance().putString("vipExpireTime", "2099-01-01");
        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_doc);
        answer(activity, new Intent().setData(Uri.fromFile(file("minutes.txt"))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_content_doc).getVisibility());
        click(activity, R.id.tv_save);
        // The picked file is stored under the note document folder keeping its own name.
        assertEquals(PathUtil.getNoteDocPath() + "/minutes.txt", only().filePath);

        click(activity, R.id.cl_content_doc);
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The document is opened with a content URI rather than a file URI.
        assertEquals("content", view.getData().getScheme());

        click(activity, R.id.iv_doc_more);
        click(dialog(), R.id.tv_func_del);
        assertEquals(View.GONE, activity.findViewById(R.id.cl_content_doc).getVisibility());

        // a picked document that cannot be read is refused as an unreadable file is
        click(activity, R.id.iv_menu_add);
        click(dialog(), R.id.cl_func_doc);
        // No provider answers this authority, so the read fails and the same failure toast as for
        // an unreadable file is expected.
        answer(activity, new Intent().setData(Uri.parse("content://elsewhere/minutes.txt")));
        assertEquals(activity.getString(R.string.note_detail_doc_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingTakesEachCountFromZeroAndBecomeTheNotesWav() throws Exception {
        // the microphone hears a steady tone
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++) {
                    // Bytes alternate in pairs, 40, 40, -40, -40 for i = 0 to 3, so every read
                    // fills the buffer with a steady nonzero signal.
                    data[i] = (byte) (i % 4 < 2 ? 40 : -40);
                }
                // Reporting the full size as read keeps the recorder from seeing a short or failed
                // read.
                return size;
            }
        });
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_note_content, "talk");
        click(activity, R.id.ll_record);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_record).getVisibility());
        View start = activity.findViewById(R.id.iv_record_start);
        for (int take = 0; take < 2; take++) {
            // Each take starts, waits for the start view to be enabled again, expects the clock
            // back at 00:00, waits for 00:01 and stops.
            click(start);
            waitFor(start::isEnabled);
            assertEquals("00:00", text(activity, R.id.tv_record_time));
            waitFor(() -> text(activity, R.id.tv_record_time).equals("00:01"));
            click(start);
            waitFor(start::isEnabled);
        }
        click(activity, R.id.tv_record_finish);
        // Finishing a recording shows a toast starting with "保存成功：", and the recording block then
        // appears in the note.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功："));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_content_record).getVisibility());
        click(activity, R.id.tv_save);
        String wav = only().recordPath;
        // More than 44 bytes means the saved WAV holds sound after its header.
        assertTrue(wav.endsWith(".wav") && new File(wav).length() > 44);
    }

    @Test
    public void tagsAreCreatedChosenAndShown() {
        Tag work = tag("work");
        NoteDetailActivity activity = newNote();
        type(activity, R.id.et_note_content, "tagged");
        // The note is saved first, so a stored note exists for the tag links.
        click(activity, R.id.tv_save);
        click(activity, R.id.iv_tag);
        // work is chosen, then a new tag added before Finish: the choice stays
        ((ListView) dialog().findViewById(R.id.lv_tag)).performItemClick(null, 0, 0);
        EditText name = dialog().findViewById(R.id.et_tag);
        name.setText("home");
        // The keyboard's Done stores the new tag at once, so the count shows 2 before Finish.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(2, TagManager.Instance().getAllTags().size());
        assertEquals("全部标签（2）", text(dialog(), R.id.tv_tag_cnt));
        click(dialog(), R.id.tv_finish);
        // Adding home must not drop the earlier choice: the note's first link is still work.
        assertEquals(work.tagId, NoteTagManager.Instance().getNoteTagByNoteId(only().noteId).get(0).tagId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hsv_tag).getVisibility());
    }

    @Test
    public void shareSendsASnapshotThroughTheFileProvider() {
        NoteDetailActivity activity = openNote(note("Share", "me", "2026-01-02 10:00:00"));
        click(activity, R.id.iv_share);
        Intent chooser = started(activity);
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The read grant flag must be set, or the receiving app could not open the shared content
        // URI.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
