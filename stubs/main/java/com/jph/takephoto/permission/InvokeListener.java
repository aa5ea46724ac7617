/*
 * Stand-in for crazycodeboy's TakePhoto (com.jph.takephoto) InvokeListener: the Activity's permission check for a
 * TakePhoto pick call.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
