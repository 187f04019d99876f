package com.LanmeZo.runtimepermissions;

/**
 * RuntimePermissions types
 */

enum Permissions {

    // Permission was granted
    GRANTED,

    // Permission was denied
    DENIED,

    // Permission was not found
    NOT_FOUND
}
