/*
 * Package-private class that declares no fields or methods.
 */
package com.tech.hope.widget;

class PlaceholderClass {
}
