/*
 * Single-method callback that hands an int position to its implementer.
 */
package cn.teldarel.carnum.support.listener;

public interface PermissionFuncCallback {
    void permission(int pos);
}
