package com.ralritor.dd.ralritor.entity;

/** A company's bills, as the bill list would group them. */
public class CompanyBill {
}
