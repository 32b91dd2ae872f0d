// Stand-in for the Banner library (com.youth.banner): the click listener, told the position
// (from 0, in the order of the images given) of the page that was tapped.
package com.youth.banner.a;

public interface b_2 {

    void a(int position);
}
