/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.domain;

public class SpecNodeKeyProperty {
}
