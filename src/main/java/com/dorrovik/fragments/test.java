/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrovik.fragments;

public class test {
}
