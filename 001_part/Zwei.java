// neu
