/*
 * Empty class with no fields or methods.
 */
package ru.pelraro.content.batch;

public class BatchItem {
}
