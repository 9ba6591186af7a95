/* Stand-in for the ad SDK (no registry serves it here): called members only; every ad load fails with "no fill". */
package com.google.android.gms.internal.ads;

/** Supplier of a factory object. */
public interface cv1 {
    Object a_5();
}
