/*
 * Returns one fixed adapter when asked for either a given primitive class or its boxed class, and
 * null for anything else.
 */
package json.adapters;

import com.nimbusds.jose.shaded.gson.g;
import com.nimbusds.jose.shaded.gson.w_2;
import com.nimbusds.jose.shaded.gson.x_2;

/** Factory that serves one adapter for a primitive type and its boxed type. */
public final class ClassTypeAdapterFactory implements x_2 {
    public final Class boxedType;
    public final Class rawType;
    public final w_2 typeAdapter;

    public ClassTypeAdapterFactory(Class rawType, Class boxedType, w_2 typeAdapter) {
        this.rawType = rawType;
        this.boxedType = boxedType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final w_2 a(g gson, od.a_2 type) {
        Class rawType = type.a;
        // Comparison is by reference: with int.class and Integer.class stored, a request for
        // either returns the adapter, while Long.class gets null.
        w_2 adapter = (rawType == this.rawType || rawType == boxedType)
                ? typeAdapter
                : null;
        return adapter;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The boxed name comes first, for example Factory[type=java.lang.Integer+int,adapter=
        // followed by the adapter's own string.
        sb.append("Factory[type=").append(boxedType.getName()).append("+").append(rawType.getName());
        sb.append(",adapter=").append(typeAdapter);
        sb.append("]");
        return sb.toString();
    }
}
