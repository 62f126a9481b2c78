/*
 * Shows a list of products as one-line rows and reports taps on them. The row layout's root view
 * is used as a TextView. It shows the product name, two spaces, a yuan sign and the discount
 * price. A tap hands that row's product to the listener passed in at construction. The list is
 * kept by reference, so changes made to it through the caller show up here.
 */
package recorder.shared.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.bean.ProductBean;

import java.util.List;

/**
 * The products on sale, each as its name and price; a tap on one goes to listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ProductBean> products;
    private final OnProductClickListener listener;

    public interface OnProductClickListener {
        void onProductClick(ProductBean product);
    }

    public ProductAdapter(List<ProductBean> products, OnProductClickListener listener) {
        this.products = products;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout root is the row itself. The empty anonymous subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The product is final so the click listener below captures this row's item. Each bind
        // replaces the row's listener, so a recycled row reports its current product. For example,
        // a product named Pro with discountPrice 9.9 shows "Pro  ¥9.9".
        final ProductBean product = products.get(position);
        ((TextView) holder.itemView).setText(product.productName + "  ¥" + product.discountPrice);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
