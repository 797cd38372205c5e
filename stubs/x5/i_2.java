package x5;

import java.util.List;

/** Stand-in for Play Billing's product details query (not served here): the products asked for. */
public final class i_2 {
    public final List<b_2> products;

    public i_2(a_2 builder) {
        this.products = builder.a;
    }

    /** The query builder. */
    public static final class a_2 {
        public List<b_2> a;
    }

    /** One product asked for: id and type. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** The product builder. */
        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
