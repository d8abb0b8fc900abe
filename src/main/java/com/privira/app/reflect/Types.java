/*
 * Converts reflective Type values to their erased Class and compares two Type values structurally.
 * toRawClass unwraps wildcards to their first upper bound until it reaches another kind of type;
 * isEqualType walks paired generic array types down to their components, then compares the first
 * non-array pair by kind. Neither method keeps state.
 */
package com.privira.app.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

final class Types {

    /**
     * Returns the raw Class object for {@code type}.
     */
    static Class<?> toRawClass(Type type) {

        // Only wildcards make the loop repeat, e.g. ? extends Number becomes Number and the next
        // pass returns Number.class; a null input skips the loop and throws.
        Type t = type;
        while (t != null) {
            if (t instanceof Class) {
                return (Class<?>) t;
            } else if (t instanceof ParameterizedType) {
                Type rawType = ((ParameterizedType) t).getRawType();
                if (!(rawType instanceof Class)) {
                    throw new IllegalArgumentException();
                }
                return (Class<?>) rawType;
            } else if (t instanceof GenericArrayType) {
                // Erases the component recursively and returns the class of an empty array of it,
                // so List<String>[] yields List[].class.
                return Array.newInstance(
                        toRawClass(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
            } else if (t instanceof TypeVariable) {
                return Object.class;
            } else if (t instanceof WildcardType) {
                t = ((WildcardType) t).getUpperBounds()[0];
            } else {
                throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <" + t + "> is of type " + t.getClass().getName());
            }
        }
        throw new NullPointerException("type == null");
    }

    static boolean isEqualType(Type type1, Type type2) {
        // The loop advances only when both sides are GenericArrayType, peeling one array level per
        // pass; once both sides are the same object, including both null, it ends with true.
        for (Type a = type1, b = type2; a != b; a = ((GenericArrayType) a).getGenericComponentType(), b = ((GenericArrayType) b).getGenericComponentType()) {
            if (a instanceof Class) {
                return a.equals(b);  // Class already specifies equals().
            } else if (a instanceof ParameterizedType) {
                if (!(b instanceof ParameterizedType)) {
                    return false;
                }

                ParameterizedType pa = (ParameterizedType) a;
                ParameterizedType pb = (ParameterizedType) b;
                Type oa = pa.getOwnerType();
                Type ob = pb.getOwnerType();
                // Owner types compare null-safely, so two top-level types with null owners match.
                return (oa == ob || (oa != null && oa.equals(ob)))
                        && pa.getRawType().equals(pb.getRawType())
                        && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());

            } else if (a instanceof GenericArrayType) {
                if (!(b instanceof GenericArrayType)) {
                    return false;
                }

            } else if (a instanceof WildcardType) {
                if (!(b instanceof WildcardType)) {
                    return false;
                }

                WildcardType wa = (WildcardType) a;
                WildcardType wb = (WildcardType) b;
                return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                        && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());

            } else if (a instanceof TypeVariable) {
                if (!(b instanceof TypeVariable)) {
                    return false;
                }
                TypeVariable<?> va = (TypeVariable<?>) a;
                TypeVariable<?> vb = (TypeVariable<?>) b;
                // Type variables match only when declared by the same class, method or constructor
                // and sharing a name.
                return va.getGenericDeclaration() == vb.getGenericDeclaration()
                        && va.getName().equals(vb.getName());

            } else {
                // This isn't a type we support.
                return false;
            }
        }
        return true;
    }
}
