/*
 * An empty type, the data of getVkCounters' DataRequest.
 */
package ru.pelraro.logic.content;

public class VkCountersInfo {
}
