// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the kernel that helpers
// such as c.d get, giving access to the refresh layout it drives.
package com.scwang.smartrefresh.layout.api;

public interface i {

    /** The refresh layout this kernel belongs to. */
    j b();
}
