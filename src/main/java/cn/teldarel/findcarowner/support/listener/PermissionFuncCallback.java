/*
 * Callback interface whose single method receives an integer index.
 */
package cn.teldarel.findcarowner.support.listener;

public interface PermissionFuncCallback {
    abstract void permission(int index);
}
