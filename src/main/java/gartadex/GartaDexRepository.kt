package gartadex

import com.samsung.sree.db.DaoHolder

/** The facts and figures of the goals (the fact_figure table), as the DI graph provides them. */
class GartaDexRepository(val gartaDexDao: DaoHolder)
