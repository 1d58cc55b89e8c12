/*
 * A fixed description of one permission. Only granted changes, and it starts as false.
 */
package galbedex.lib.entity

/**
 * A permission shown in the permission manager: its label, what it is used for, and whether it
 * is granted now.
 */
class PermissionItem(val permission: String, val label: String, val purpose: String) {
    var granted = false
}
