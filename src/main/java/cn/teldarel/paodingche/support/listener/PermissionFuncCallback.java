/*
 * Callback interface that hands an integer permission type to its implementer.
 */
package cn.teldarel.paodingche.support.listener;

public interface PermissionFuncCallback {

    void permission(int type);
}
