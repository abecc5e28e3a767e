// Stand-in for Manam Software's ManamPersianDate B4A library, written from its callers.
package com.b4a.manamsoftware.PersianDate;

import java.time.LocalDate;
import java.util.Locale;

public class ManamPersianDate {
	// Today in the Solar Hijri calendar as yyyy/mm/dd. Counts days from 1 Farvardin 1399 (2020-03-20)
	// with the 33-year arithmetic leap rule: year y is leap when (25y + 11) mod 33 < 8.
	public String getPersianShortDate() {
		long d = LocalDate.now().toEpochDay() - LocalDate.of(2020, 3, 20).toEpochDay();
		int y = 1399;
		while (d < 0) d += length(--y);
		while (d >= length(y)) d -= length(y++);
		int m = d < 186 ? (int) (d / 31) + 1 : (int) ((d - 186) / 30) + 7;
		long day = d < 186 ? d % 31 + 1 : (d - 186) % 30 + 1;
		return String.format(Locale.US, "%04d/%02d/%02d", y, m, day);
	}

	private static int length(int y) {
		return Math.floorMod(25 * y + 11, 33) < 8 ? 366 : 365;
	}
}
