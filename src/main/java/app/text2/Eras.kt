package app.text2

/** The Japanese eras since 1868, oldest first; the current one has no end year. */
val eras = listOf(
    Era("明治", 1868, 1912),
    Era("大正", 1912, 1926),
    Era("昭和", 1926, 1989),
    Era("平成", 1989, 2019),
    Era("令和", 2019, null),
)

/**
 * The era years of a Gregorian year, e.g. 2025 gives 令和7年. A year in which the era changed belongs
 * to both eras, e.g. 1989 gives 昭和64年 and 平成1年; a year before 1868 gives none.
 */
fun eraYears(year: Int): List<String> =
    eras.filter { year >= it.start && year <= (it.end ?: year) }
        .map { "${it.name}${year - it.start + 1}年" }
