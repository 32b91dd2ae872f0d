/*
 * Declares an empty package-private class with no members.
 */
package com.tech.hope.lottery;

class EmptyHolder {
	
}
