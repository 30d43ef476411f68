/*
 * A mutable card whose compareTo uses only order, so sorting puts cards in ascending order. Cards
 * with equal order keep their relative place under a stable sort.
 */
package com.bradavex.truefreesports.been;

/**
 * One card of the home page: its type (which data it shows), its place in the list (order) and
 * the data it shows. Sorted by order.
 */
public class HomeData implements Comparable<HomeData> {
    private int type;
    private int order;
    /**
     * Untyped, and nothing here ties its class to the card type.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int compareTo(HomeData o) {
        return Integer.compare(order, o.order);
    }
}
