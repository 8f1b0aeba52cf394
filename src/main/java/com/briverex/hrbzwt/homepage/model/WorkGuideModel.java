/*
 * Declares an empty model with no fields, methods or behaviour.
 */
package com.briverex.hrbzwt.homepage.model;

public class WorkGuideModel {
}
