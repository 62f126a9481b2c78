/*
 * Fills the VIP popup with the server's product list and then leads from a tapped product to an
 * order. A successful envelope replaces the popup's products and installs a new ProductAdapter on
 * its RecyclerView, with this object as the click listener. A failed envelope or a transport error
 * becomes a toast. A tapped product opens a PayPopup titled with its name and price. The pay type
 * chosen there is stored on the VIP popup, and then an order for that product is created.
 */
package recorder.shared.core.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnorio.luyinji.bean.ProductBean;
import com.elnorio.luyinji.bean.XResult;
import com.elnorio.luyinji.view.PayPopup;
import com.elnorio.luyinji.view.VipPopup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import common.base.util.FileUtils;
import recorder.app.common.ui.PayResultListener;
import recorder.shared.core.adapter.ProductAdapter;
import recorder.shared.core.network.ApiCallback;
import retrofit2.Call;

/**
 * Lists the server's products in the VIP popup. A tapped product opens the payment popup; the
 * method picked there orders that product.
 */
public class ProductListCallback extends ApiCallback<XResult> implements ProductAdapter.OnProductClickListener {
    private final VipPopup popup;

    public ProductListCallback(VipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(Call<XResult> call, XResult result) {
        // A reply that has a body can still report failure in its success flag. Its errorMsg is
        // then shown the same way as a network error.
        if (!result.success) {
            onError(result.errorMsg);
            return;
        }
        List<ProductBean> products = result.converList(new TypeToken<List<ProductBean>>() {}.getType());
        // The list is cleared and refilled in place, so popup.products stays the same list object
        // that the adapter below receives.
        popup.products.clear();
        popup.products.addAll(products);
        popup.adapter = new ProductAdapter(popup.products, this);
        popup.recyclerView.setLayoutManager(new LinearLayoutManager(popup.getContext()));
        popup.recyclerView.setAdapter(popup.adapter);
    }

    @Override
    public void onError(String errMsg) {
        FileUtils.toast(errMsg);
    }

    @Override
    public void onProductClick(final ProductBean product) {
        class Order implements PayPopup.PayCallback, PayResultListener {
            @Override
            public void onPayResult(int payType, PayPopup payPopup) {
                // The chosen pay type is set on the VIP popup before createOrder is called for
                // this product's id, with the pay popup passed along.
                popup.payType = payType;
                popup.createOrder(product.productId, payPopup);
            }
        }
        new PayPopup(popup.getContext(), product.productName + "  ¥" + product.discountPrice, new Order()).showPopupWindow();
    }
}
