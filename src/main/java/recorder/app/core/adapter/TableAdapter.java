/*
 * Backs the tag picker's list and keeps the caller's list itself, not a copy. getItemCount and
 * onBindViewHolder each rebuild the filtered view on every call, so a change to keyword or to the
 * list shows only after notifyDataSetChanged.
 */
package recorder.app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.TableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags, each marked while its isclick is set; with a keyword, only those whose name holds it. A
 * tap on one goes to listener.
 */
public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnTableClickListener listener;
    /**
     * Must not be null, because shown() calls isEmpty on it; an empty keyword shows the whole
     * list.
     */
    public String keyword = "";
    private final List<TableBean> tables;

    public interface OnTableClickListener {
        void onTableClick(TableBean table);
    }

    public TableAdapter(List<TableBean> tables) {
        this.tables = tables;
    }

    /**
     * The filter is a case-sensitive substring test: with keyword "ab", the tags "abc" and "lab"
     * stay and "Ab" is dropped. With no keyword, the backing list itself is returned.
     */
    private List<TableBean> shown() {
        if (keyword.isEmpty()) {
            return tables;
        }
        List<TableBean> shown = new ArrayList<>();
        for (TableBean table : tables) {
            if (table.getName().contains(keyword)) {
                shown.add(table);
            }
        }
        return shown;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions index the filtered list, so the count and the bind must see the same keyword
        // and the same list.
        final TableBean table = shown().get(position);
        // The row layout's root must be a TextView for this cast to work.
        TextView name = (TextView) holder.itemView;
        name.setText(table.getName());
        name.setSelected(table.getIsclick());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onTableClick(table);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }
}
