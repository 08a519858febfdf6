/*
 * Declares an empty subclass of EmptyPlaceholder that adds no fields or methods.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class RecordBean extends EmptyPlaceholder{
}
