/*
 * Declares no members and has no behavior.
 */
package org.cocos2dx.cpp;

public class UPI {
}
