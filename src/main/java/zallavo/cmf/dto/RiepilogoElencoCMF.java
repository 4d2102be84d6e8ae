/*
 * Accumulates counts for a processed list in two parallel groups of long counters: one for
 * records, one for minimi franchigia. Each group tracks read, correct, rejected or erroneous, and
 * warning items. Callers can overwrite a counter with a set method, raise it with an add method,
 * or lower it with a guarded sub method. The counters never check each other, so totals such as
 * read = correct + rejected stay consistent only if callers keep them so.
 */
package zallavo.cmf.dto;

public class RiepilogoElencoCMF
{
    /**
     * Record-level counters; rejected records are tallied as scartati, while the minimi franchigia
     * group names the same bucket errati.
     */
    private long nroRecordLetti = 0;
    private long nroRecordCorretti = 0;
    private long nroRecordScartati = 0;
    private long nroRecordWarning = 0;

    private long nroMinimiFranchigiaLetti = 0;
    private long nroMinimiFranchigiaCorretti = 0;
    private long nroMinimiFranchigiaErrati = 0;
    private long nroMinimiFranchigiaWarning = 0;

    /**
     * Resets every counter to zero, the same values the field initializers already give, so a new
     * instance starts empty.
     */
    public RiepilogoElencoCMF() {
        this.nroRecordLetti = 0;
        this.nroRecordCorretti = 0;
        this.nroRecordScartati = 0;
        this.nroRecordWarning = 0;
        
        this.nroMinimiFranchigiaLetti = 0;
        this.nroMinimiFranchigiaCorretti = 0;
        this.nroMinimiFranchigiaErrati = 0;
        this.nroMinimiFranchigiaWarning = 0;
    }

    public long getNroRecordCorretti() {
        return this.nroRecordCorretti;
    }

    public long getNroRecordLetti() {
        return this.nroRecordLetti;
    }

    public long getNroRecordScartati() {
        return this.nroRecordScartati;
    }

	public long getNroRecordWarning() {
		return this.nroRecordWarning;
	}

    public void setNroRecordCorretti(long valore) {
        this.nroRecordCorretti = valore;
    }

    public void setNroRecordLetti(long valore) {
        this.nroRecordLetti = valore;
    }

    public void setNroRecordScartati(long valore) {
        this.nroRecordScartati = valore;
    }

    public void setNroRecordWarning(long valore) {
        this.nroRecordWarning = valore;
    }

    /**
     * Add methods apply no bound, so a negative valore lowers the counter and can take it below
     * zero, unlike the guarded sub methods.
     */
    public void addNroMinimiFranchigiaCorretti(long valore) {
        this.nroMinimiFranchigiaCorretti += valore;
    }

    public void addNroMinimiFranchigiaErrati(long valore) {
        this.nroMinimiFranchigiaErrati += valore;
    }

    public void addNroMinimiFranchigiaLetti(long valore) {
        this.nroMinimiFranchigiaLetti += valore;
    }

    public void addNroMinimiFranchigiaWarning(long valore) {
        this.nroMinimiFranchigiaWarning += valore;
    }

    public void addNroRecordCorretti(long valore) {
        this.nroRecordCorretti += valore;
    }

    public void addNroRecordLetti(long valore) {
        this.nroRecordLetti += valore;
    }

    public void addNroRecordScartati(long valore) {
        this.nroRecordScartati += valore;
    }

    public void addNroRecordWarning(long valore) {
        this.nroRecordWarning += valore;
    }

    /**
     * Subtracts only when the result stays at or above zero; otherwise the call is silently
     * ignored rather than clamped, e.g. a counter at 3 minus 5 stays 3, not 0.
     */
    public void subNroMinimiFranchigiaCorretti(long valore) {
        if (this.nroMinimiFranchigiaCorretti - valore >= 0) {
            this.nroMinimiFranchigiaCorretti -= valore;
        }
    }

    public void subNroMinimiFranchigiaErrati(long valore) {
        if (this.nroMinimiFranchigiaErrati - valore >= 0) {
            this.nroMinimiFranchigiaErrati -= valore;
        }
    }

    public void subNroMinimiFranchigiaLetti(long valore) {
        if (this.nroMinimiFranchigiaLetti - valore >= 0) {
            this.nroMinimiFranchigiaLetti -= valore;
        }
    }

    public void subNroMinimiFranchigiaWarning(long valore) {
        if (this.nroMinimiFranchigiaWarning - valore >= 0) {
            this.nroMinimiFranchigiaWarning -= valore;
        }
    }

    /**
     * Same guard as the minimi franchigia sub methods: with nroRecordCorretti at 10, subtracting 4
     * leaves 6, while subtracting 11 leaves 10 untouched.
     */
    public void subNroRecordCorretti(long valore) {
        if (this.nroRecordCorretti - valore >= 0) {
            this.nroRecordCorretti -= valore;
        }
    }

    public void subNroRecordLetti(long valore) {
        if (this.nroRecordLetti - valore >= 0) {
            this.nroRecordLetti -= valore;
        }
    }

    public void subNroRecordScartati(long valore) {
        if (this.nroRecordScartati - valore >= 0) {
            this.nroRecordScartati -= valore;
        }
    }

    public void subNroRecordWarning(long valore) {
        if (this.nroRecordWarning - valore >= 0) {
            this.nroRecordWarning -= valore;
        }
    }

	public long getNroMinimiFranchigiaCorretti() {
		return this.nroMinimiFranchigiaCorretti;
	}

	public long getNroMinimiFranchigiaErrati() {
		return this.nroMinimiFranchigiaErrati;
	}

	public long getNroMinimiFranchigiaLetti() {
		return this.nroMinimiFranchigiaLetti;
	}

	public long getNroMinimiFranchigiaWarning() {
		return this.nroMinimiFranchigiaWarning;
	}

    /**
     * Set methods overwrite with no check, so unlike sub they can store a negative count.
     */
    public void setNroMinimiFranchigiaCorretti(long valore) {
        this.nroMinimiFranchigiaCorretti = valore;
    }

    public void setNroMinimiFranchigiaErrati(long valore) {
        this.nroMinimiFranchigiaErrati = valore;
    }

    public void setNroMinimiFranchigiaLetti(long valore) {
        this.nroMinimiFranchigiaLetti = valore;
    }

    public void setNroMinimiFranchigiaWarning(long valore) {
        this.nroMinimiFranchigiaWarning = valore;
    }
}
