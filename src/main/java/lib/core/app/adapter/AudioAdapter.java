/*
 * Backs the recycle-bin RecyclerView. Each row comes from the AudioBean at the same index in the
 * list it was given. Each Holder tells WeSwipeHelper which view slides and how far, so a left
 * swipe uncovers the menu with the restore and delete buttons. Those buttons call
 * audioAdapterCallback with the row's current position, and the callback's owner updates the list.
 */
package lib.core.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.AudioBean;

import java.util.ArrayList;

import cn.we.swipe.helper.WeSwipeHelper;

/**
 * Rows of the recycle bin: a recording's name and size over its restore and delete buttons,
 * which a swipe to the left uncovers.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.Holder> {
    /**
     * Must be set before any restore or delete tap; the click handlers call it without a null
     * check.
     */
    public AudioAdapterCallback audioAdapterCallback;
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so whoever changes it must also call the
     * matching notify method.
     */
    private final ArrayList<AudioBean> audios;

    public interface AudioAdapterCallback {
        void restoreItem(int position);

        void deleteItem(int position);
    }

    public AudioAdapter(Context context, ArrayList<AudioBean> audios) {
        this.context = context;
        this.audios = audios;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_del_audio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        AudioBean audio = audios.get(position);
        holder.name.setText(audio.getName());
        // Shows the size number with a kb suffix; for example, a size of 512 shows as "512 kb".
        holder.size.setText(audio.getSize() + " kb");
        // Views are reused, so a row that was left swiped open is moved back to closed before it
        // shows another recording.
        holder.content.setTranslationX(0);
        holder.restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is tapped rather than when the row is
                // bound, so it stays right after earlier rows are removed. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                audioAdapterCallback.restoreItem(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioAdapterCallback.deleteItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    public static class Holder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        final View content;
        final View menu;
        final TextView name;
        final TextView size;
        final View restore;
        final View delete;

        Holder(View view) {
            super(view);
            content = view.findViewById(R.id.layout_content);
            menu = view.findViewById(R.id.layout_menu);
            name = view.findViewById(R.id.tv_name);
            size = view.findViewById(R.id.tv_size);
            restore = view.findViewById(R.id.tv_restore);
            delete = view.findViewById(R.id.tv_delete);
        }

        @Override
        public float getSwipeWidth() {
            // The swipe stops once the content has moved the menu's full width, which fully
            // uncovers both buttons.
            return menu.getWidth();
        }

        @Override
        public View onScreenView() {
            // This is the view WeSwipeHelper moves, and onBindViewHolder resets its translation.
            return content;
        }
    }
}
