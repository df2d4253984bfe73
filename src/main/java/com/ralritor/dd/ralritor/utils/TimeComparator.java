package com.ralritor.dd.ralritor.utils;

import com.ralritor.dd.ralritor.entity.CompanyMsg;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders messages newest first by their created_at time; times that do not parse come last.
 */
public class TimeComparator implements Comparator<CompanyMsg> {

    @Override
    public int compare(CompanyMsg first, CompanyMsg second) {
        Date a = TimeUtils.parse(first.getTime());
        Date b = TimeUtils.parse(second.getTime());
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return b.compareTo(a);
    }
}
