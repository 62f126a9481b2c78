package com.elnorio.luyinji.net.output;

public class ProductOutput implements Comparable<ProductOutput>{
    public String productId;//产品ID
    public String type;//类型
    public String productName;//产品名称
    public String remarks;//备注
    public String autoType;//自动类型
    public int days;//天数
    public double price;//价格
    public int firstDay;//首次天数
    public double firstPrice;//首次价格
    public String goodsId;//商品Id
    public double discountPrice;//打折价格
    public String tag;
    public double wechatPrice;//微信支付价格
    public double alipayPrice;//支付宝支付价格

    /*
        返回大于0表示目的对象大
        返回小于的表示目的对象小
        返回0表示目的对象和源对象相等
    */
    @Override
    public int compareTo(ProductOutput o) {
        // Orders by discountPrice only: 1 when this price is higher, -1 when lower, 0 when equal.
        // Sorting therefore puts lower discount prices first; the other prices are ignored.
        return Double.compare(discountPrice, o.discountPrice);
    }
}
