package com.ralritor.dd.ralritor.entity;

/** A trip, as the home screen would keep one. */
public class Travel {
}
