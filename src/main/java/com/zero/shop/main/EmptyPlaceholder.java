package com.zero.shop.main;

/**
 * Common supertype of the beans. It carries no data; the beans that travel in an Intent declare
 * Serializable themselves.
 */
public class EmptyPlaceholder {

}
